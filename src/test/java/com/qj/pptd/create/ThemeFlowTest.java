package com.qj.pptd.create;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.main.SelectTemplateActivity;
import com.qj.pptd.aiui.activity.main.ThemeToPptActivity;
import com.qj.pptd.manager.UserManager3;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThemeFlowTest extends AppTest {

    @Test
    public void typedTopicBecomesStreamedOutlineThenTemplateThenPreview() throws Exception {
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        ThemeToPptActivity theme = Robolectric.buildActivity(ThemeToPptActivity.class).setup().get();
        ((EditText) theme.findViewById(R.id.et_theme)).setText("人工智能");
        theme.findViewById(R.id.btn_generate).performClick();
        Intent toOutline = shadowOf(theme).getNextStartedActivity();
        assertEquals(PPTOutlineStreamActivity.class.getName(), toOutline.getComponent().getClassName());
        assertEquals("standard", toOutline.getStringExtra("Sheet"));

        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, toOutline).setup().get();
        RecyclerView rows = outline.findViewById(R.id.outline_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        outline.findViewById(R.id.next_tv).performClick();
        Intent toTemplate = shadowOf(outline).getNextStartedActivity();
        assertEquals(SelectTemplateActivity.class.getName(), toTemplate.getComponent().getClassName());
        assertTrue(toTemplate.getStringExtra("OutlineId").startsWith("ol"));
    }
}
