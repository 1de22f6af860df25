/*
 * Holds the payment module's settings for the process in one static ModuleConfig, which callers
 * make with ModuleConfig.Builder and install with setModuleConfig. getModuleConfig returns null
 * until that install, so it must happen before any code reads settings through it. The Builder
 * collects values, and build writes them into a new ModuleConfig. Setting installment on the
 * Builder also writes the PayConstants flag at once, before build runs. resolveValue lets one
 * fixed value override per-key lookups in the extra parameter map.
 */
package com.zaltenex.newclass.pay;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

public class PayConfig {

    /**
     * Shared by every caller; setModuleConfig replaces it for all later reads.
     */
    private static ModuleConfig moduleConfig;

    public static ModuleConfig getModuleConfig() {
        return moduleConfig;
    }

    public static void setModuleConfig(ModuleConfig config) {
        PayConfig.moduleConfig = config;
    }

    public static class ModuleConfig {
        private boolean installmentEnabled = false;
        private boolean qrPayEnabled = false;
        private boolean protocolEnabled = false;
        private boolean sandboxEnabled= false;
        private boolean debugMode = false;

        private String secretKey;
        private String appId;
        private String partnerId;
        private String fixedValue;
        private boolean agreementRequired;
        private Map<String, String> extraParams;

        public String getAppId() {
            return appId;
        }

        public boolean isAgreementRequired() {
            return agreementRequired;
        }

        public boolean isProtocolEnabled() {
            return protocolEnabled;
        }

        public boolean isQrPayEnabled() {
            return qrPayEnabled;
        }

        public boolean isInstallmentEnabled() {
            return installmentEnabled;
        }

        public boolean isSandboxEnabled() {
            return sandboxEnabled;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        /** Huabei month pay, one of the instalment forms. */
        public boolean isHbMonthPayEnabled() {
            // Returns the same flag as isInstallmentEnabled, so it cannot be switched on its own.
            return installmentEnabled;
        }

        /** Huabei pay-later, one of the instalment forms. */
        public boolean isHuabeiXianxiangEnabled() {
            // Also returns the installment flag, the same as the two getters above.
            return installmentEnabled;
        }

        public void setAgreementRequired(boolean agreementRequired) {
            this.agreementRequired = agreementRequired;
        }

        public String getFixedValue() {
            return fixedValue;
        }

        public void setFixedValue(String fixedValue) {
            this.fixedValue = fixedValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setExtraParams(Map<String, String> extraParams) {
            this.extraParams = extraParams;
        }

        public void setInstallmentEnabled(boolean installmentEnabled) {
            this.installmentEnabled = installmentEnabled;
        }

        /**
         * A non-empty fixedValue is returned for every key. Otherwise the key is looked up in
         * extraParams, which gives null when there is no map or no entry. Example: fixedValue "A"
         * gives "A" for any key. With fixedValue empty and a map {k=v}, resolveValue("k") is "v".
         */
        @Nullable
        public String resolveValue(String key) {
            if (!TextUtils.isEmpty(fixedValue)) {
                return fixedValue;
            } else {
                if (extraParams == null) {
                    return null;
                } else {
                    return extraParams.get(key);
                }
            }
        }

        /**
         * Starts with all flags false and all strings and the map null. Each setter returns the
         * builder so calls can be chained, and every call to build makes a new ModuleConfig from
         * the current values.
         */
        public static class Builder {
            private String secretKey;
            private String appId;
            private String partnerId;
            private String fixedValue;
            private final Context context;
            private boolean agreementRequired;
            private boolean installmentEnabled = false;
            private boolean qrPayEnabled = false;
            private boolean protocolEnabled = false;

            private boolean debugMode = false;

            private Map<String, String> extraParams;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder setSecretKey(String secretKey) {
                this.secretKey = secretKey;
                return this;
            }

            public Builder setFixedValue(String value) {
                this.fixedValue = value;
                return this;
            }

            public Builder setPartnerId(String value) {
                this.partnerId = value;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setDebugMode(boolean debugMode) {
                this.debugMode = debugMode;
                return this;
            }

            public Builder setAgreementRequired(boolean agreementRequired) {
                this.agreementRequired = agreementRequired;
                return this;
            }

            public Builder setProtocolEnabled(boolean enabled) {
                this.protocolEnabled = enabled;
                return this;
            }

            public Builder setQrPayEnabled(boolean qrPayEnabled) {
                this.qrPayEnabled = qrPayEnabled;
                return this;
            }

            public Builder setInstallmentEnabled(boolean installmentEnabled) {
                this.installmentEnabled = installmentEnabled;
                // Writes the process-wide flag when this setter is called, so it takes effect even
                // if build never runs, and any later call on any Builder overwrites it.
                PayConstants.hbFqEnabled = installmentEnabled;
                return this;
            }

            public Builder setExtraParams(Map<String, String> extraValues) {
                this.extraParams = extraValues;
                return this;
            }

            public ModuleConfig build() {
                ModuleConfig config = new ModuleConfig();
                config.setAgreementRequired(agreementRequired);
                config.setFixedValue(fixedValue);
                config.setSecretKey(secretKey);
                config.setAppId(appId);
                // The map is handed over by reference, so later changes to the caller's map show
                // up in resolveValue.
                config.setExtraParams(extraParams);
                config.setInstallmentEnabled(installmentEnabled);
                config.setPartnerId(partnerId);
                // ModuleConfig has no setters for these three flags, so build writes the private
                // fields directly, which the enclosing class allows.
                config.qrPayEnabled = qrPayEnabled;
                config.protocolEnabled = protocolEnabled;
                config.debugMode = debugMode;
                return config;
            }
        }
    }
}
