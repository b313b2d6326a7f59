/*
 * Stand-in for the ad SDK's init parameters, which can't be had here: it holds what
 * OppoAdUtil.onApplication sets.
 */
package com.heytap.msp.mobad.api;

/**
 * Builds init parameters that keep only the debug flag and controller; setAppOUIDStatus discards
 * its argument here.
 */
public class InitParams {
    private final boolean debug;
    private final MobCustomController controller;

    private InitParams(Builder builder) {
        debug = builder.debug;
        controller = builder.controller;
    }

    public boolean isDebug() {
        return debug;
    }

    public MobCustomController getMobCustomController() {
        return controller;
    }

    public static class Builder {
        private boolean debug;
        private MobCustomController controller;

        public Builder setAppOUIDStatus(boolean status) {
            return this;
        }

        public Builder setMobCustomController(MobCustomController controller) {
            this.controller = controller;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
