/*
 * Shows three icon grids: document format conversions, AI writing tools and text or image
 * utilities. Tapping an item opens the activity for that tool. Each grid's labels and icons come
 * from two parallel arrays, and its click handler switches on the same position. Adding, removing
 * or reordering an item therefore means changing both arrays and the matching switch case
 * together. onCreateView inflates the layout, binds the views, registers with RxBus and then fills
 * the grids, in that order.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.tools.AIContinueActivity;
import com.qj.pptd.aiui.activity.tools.AIOverviewActivity;
import com.qj.pptd.aiui.activity.tools.AIPolishActivity;
import com.qj.pptd.aiui.activity.tools.AIReduceActivity;
import com.qj.pptd.aiui.activity.tools.AiTxTPPTActivity;
import com.qj.pptd.aiui.activity.tools.ExtractTxtActivity;
import com.qj.pptd.aiui.activity.tools.FormatConversionActivity;
import com.qj.pptd.aiui.activity.tools.PPTOutlineActivity;
import com.qj.pptd.aiui.activity.tools.PicCompressActivity;
import com.qj.pptd.aiui.activity.tools.PicFormatActivity;
import com.qj.pptd.aiui.activity.tools.TranslateActivity;
import com.qj.pptd.aiui.adapter.IconGridAdapter;

public class ToolsFragment extends BaseFragment {
  @BindView(R.id.m_convert_gv)
  GridViewForScrollView mConvertGv;
  @BindView(R.id.m_create_gv)
  GridViewForScrollView mCreateGv;
  @BindView(R.id.m_tools_gv)
  GridViewForScrollView mToolsGv;
  /**
   * Each grid has its own adapter, built in initGrids.
   */
  IconGridAdapter convertAdapter;
  IconGridAdapter toolsAdapter;
  IconGridAdapter createAdapter;

  /**
   * Parallel to convertIcons: index i gives the label and icon of grid position i, and
   * onConvertsItems uses the same index, so both arrays must keep the same length and order.
   */
  String[] convertNames = {
          "PPT转PDF",
          "PDF转PPT",
          "PDF转Word",
          "Word转PDF",
          "PDF转图片",
          "PDF转Excel"
  };
  int[] convertIcons = {
          R.mipmap.ic_home_ppt2pdf,
          R.mipmap.ic_home_pdf2ppt,
          R.mipmap.ic_home_pdf2word,
          R.mipmap.ic_home_word2pdf,
          R.mipmap.ic_home_pdf2img,
          R.mipmap.ic_home_pdf2excel
  };

  /**
   * Parallel to createIcons and ordered to match the cases in onCreateItems.
   */
  String[] createNames = {
          "PPT大纲",
          "智能写作",
          "文章润色",
          "文章精简",
          "文章续写",
          "文章概括"
  };
  int[] createIcons = {
          R.mipmap.ic_home_ppt,
          R.mipmap.ic_home_ai_txt,
          R.mipmap.ic_home_polish,
          R.mipmap.ic_home_reduce,
          R.mipmap.ic_home_continue,
          R.mipmap.ic_home_summer
  };
  /**
   * Parallel to toolsIcons; its four entries match the four cases in onToolsItems.
   */
  String[] toolsNames = {
          "文本翻译",
          "图片转文字",
          "图片压缩",
          "图片格式转换"
  };
  int[] toolsIcons = {
          R.mipmap.ic_home_trans,
          R.mipmap.ic_home_img2txt,
          R.mipmap.ic_home_img_compress,
          R.mipmap.ic_home_img_format
  };
  /**
   * Needs the three grid fields to be non-null, so it runs only after ButterKnife.bind has filled
   * them.
   */
  private void initGrids() {
    convertAdapter = new IconGridAdapter(getActivity());
    convertAdapter.setNames(convertNames);
    convertAdapter.setIcons(convertIcons);
    mConvertGv.setAdapter(convertAdapter);

    createAdapter = new IconGridAdapter(getActivity());
    createAdapter.setNames(createNames);
    createAdapter.setIcons(createIcons);
    mCreateGv.setAdapter(createAdapter);

    toolsAdapter = new IconGridAdapter(getActivity());
    toolsAdapter.setNames(toolsNames);
    toolsAdapter.setIcons(toolsIcons);
    mToolsGv.setAdapter(toolsAdapter);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflating with a null parent leaves the view unattached; the fragment framework attaches the
    // returned view itself.
    View view = inflater.inflate(R.layout.fragment_tools, null);
    // Binding must come before initGrids, because it assigns the grid fields and wires the
    // item-click methods below.
    ButterKnife.bind(this, view);
    RxBus.get().register(this);
    initGrids();
    return view;
  }

  /**
   * Every conversion item opens FormatConversionActivity with an integer "key" extra that selects
   * the conversion. The position maps to the key as follows: 0→5, 1→1, 2→3, 3→10, 4→2, 5→0. For
   * example, tapping position 0, labelled "PPT转PDF", sends key 5. A position with no case opens
   * nothing.
   */
  @OnItemClick(R.id.m_convert_gv)
  public void onConvertsItems(int position) {
    Intent intent = new Intent();
    switch (position) {
      case 0:
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", 5);
        startActivity(intent);
        break;
      case 1:
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", 1);
        startActivity(intent);
        break;
      case 2:
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", 3);
        startActivity(intent);
        break;
      case 3:
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", 10);
        startActivity(intent);
        break;
      case 4:
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", 2);
        startActivity(intent);
        break;
      case 5:
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", 0);
        startActivity(intent);
        break;
    }
  }

  /**
   * Only position 1 sends an extra, "key" 4, to AiTxTPPTActivity. The other positions start their
   * activities with an empty intent.
   */
  @OnItemClick(R.id.m_create_gv)
  public void onCreateItems(int position) {
    Intent intent = new Intent();
    switch (position) {
      case 0:
        intent.setClass(getActivity(), PPTOutlineActivity.class);
        startActivity(intent);
        break;
      case 1:
        intent.setClass(getActivity(), AiTxTPPTActivity.class);
        intent.putExtra("key", 4);
        startActivity(intent);
        break;
      case 2:
        intent.setClass(getActivity(), AIPolishActivity.class);
        startActivity(intent);
        break;
      case 3:
        intent.setClass(getActivity(), AIReduceActivity.class);
        startActivity(intent);
        break;
      case 4:
        intent.setClass(getActivity(), AIContinueActivity.class);
        startActivity(intent);
        break;
      case 5:
        intent.setClass(getActivity(), AIOverviewActivity.class);
        startActivity(intent);
        break;
    }
  }

  /**
   * Each position starts its activity with no extras; a position outside 0 to 3 is ignored.
   */
  @OnItemClick(R.id.m_tools_gv)
  public void onToolsItems(int position) {
    Intent intent = new Intent();
    switch (position) {
      case 0:
        intent.setClass(getActivity(), TranslateActivity.class);
        startActivity(intent);
        break;
      case 1:
        intent.setClass(getActivity(), ExtractTxtActivity.class);
        startActivity(intent);
        break;
      case 2:
        intent.setClass(getActivity(), PicCompressActivity.class);
        startActivity(intent);
        break;
      case 3:
        intent.setClass(getActivity(), PicFormatActivity.class);
        startActivity(intent);
        break;
    }
  }

}
