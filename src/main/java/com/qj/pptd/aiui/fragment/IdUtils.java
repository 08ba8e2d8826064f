package com.qj.pptd.aiui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Builds the page of one material category.
 */
public class IdUtils {

    public static Fragment createFragment(String cateid) {
        return MaterialTemplateFragment.newInstance(cateid);
    }
}
