// Stand-in for me.jessyan.autosize.AutoSizeConfig (AndroidAutoSize, not served): the settings
// holder the app configures from its adapt listener.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private onAdaptListener onAdaptListener;
    private boolean customFragment;
    private boolean log;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.onAdaptListener = listener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
