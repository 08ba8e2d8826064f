/*
 * Shows a bottom-sheet picker that lists strings in a three-column grid and reports the index of
 * the chosen item. The caller passes data through setData and a listener through setSelectListener
 * before showing. onCreate hands the list to a ChoiceAdapter, which keeps the single selected
 * position, where -1 means none. Tapping an item moves that selection and redraws the old and new
 * cells. Submit reports the position and dismisses. The dialog cannot be cancelled by Back or an
 * outside tap, so submit with a selection is its only exit.
 */
package com.qj.pptd.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.rv.ChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class GradeCourseDialog extends Dialog {

    private RecyclerView recyclerView;
    private GradientView submitView;
    private ChoiceAdapter adapter;
    private List<String> data = new ArrayList<>();
    private Context context;
    private TextView titleTv;
    private OnSelectListener selectListener;
    /**
     * Chooses the title only: 0 gives the grade heading, any other value the subject heading.
     */
    private int type;

    public GradeCourseDialog(@NonNull Context context, int type) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.type = type;
        // With both cancel paths off, the only dismiss in this class is the one in onSubmitClick.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Does nothing while nothing is selected or no listener is set, so the dialog stays open until
     * both hold.
     */
    private void onSubmitClick(View view) {
        int position = adapter.getSelectedPosition();
        if (position != -1) {
            if (selectListener != null) {
                selectListener.onSelected(position);
                dismiss();
            }
        }
    }

    /**
     * The adapter parameter shadows the field; the selection is read and written on the field, and
     * notifications go through the parameter. Example: selected is 2 and the user taps 5, so the
     * selection becomes 5 and cells 2 and 5 are both rebound.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        int oldPosition = this.adapter.getSelectedPosition();
        this.adapter.setSelected(position);
        // Skips the notify on the first pick, when there was no prior selection to redraw.
        if (oldPosition != -1) {
            adapter.notifyItemChanged(oldPosition);
        }
        adapter.notifyItemChanged(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade_and_course);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        recyclerView = findViewById(R.id.m_recycler_view);
        submitView = findViewById(R.id.m_submit_gv);
        titleTv = findViewById(R.id.m_title_tv);
        titleTv.setText(type == 0 ? "选择年级" : "选择学科");

        adapter = new ChoiceAdapter();
        // The list is bound once here; setData after the first show replaces the field but not
        // what the adapter displays.
        adapter.setNewData(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.setOnItemSelectedListener(this::onItemSelected);
        submitView.setOnClickListener(this::onSubmitClick);
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Works only after onCreate has built the adapter; a call before the first show is silently
     * ignored, so preselect after show().
     */
    public void selectPosition(int pos) {
        if (adapter != null) {
            int oldPosition = adapter.getSelectedPosition();
            adapter.setSelected(pos);
            if (oldPosition != -1) {
                adapter.notifyItemChanged(oldPosition);
            }
            adapter.notifyItemChanged(pos);
        }
    }

    public interface OnSelectListener {
        void onSelected(int pos);
    }
}
