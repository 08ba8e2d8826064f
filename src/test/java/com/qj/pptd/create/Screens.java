package com.qj.pptd.create;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the create-flow tests share. */
final class Screens {

    /** The next screen a started, which must be expected. */
    static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps button, which opens the system file picker, and picks file there. */
    static void pick(Activity a, int button, File file) {
        a.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(a);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent started = shadow.peekNextStartedActivity();
        if (started != null && Intent.ACTION_GET_CONTENT.equals(started.getAction())) {
            shadow.getNextStartedActivity();
        }
    }

    /** Lays the list out, then taps the row at position (none when negative). */
    static void tapRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        if (position >= 0) {
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }
}
