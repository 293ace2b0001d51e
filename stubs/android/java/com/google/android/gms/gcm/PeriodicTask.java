/*
 * Stand-in for com.google.android.gms.gcm.PeriodicTask (Google Play services GCM network
 * manager). The real library is not served here and, on a device, needs the Google Play services
 * app. Only the builder setters the app calls, plus plain getters so the host and tests can read
 * what was scheduled (GcmNetworkManager.getScheduledTasks()).
 */
package com.google.android.gms.gcm;

public class PeriodicTask {

    private final Class<? extends GcmTaskService> service;
    private final String tag;
    private final long periodSeconds;
    private final long flexSeconds;
    private final boolean persisted;

    private PeriodicTask(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.periodSeconds = builder.periodSeconds;
        this.flexSeconds = builder.flexSeconds;
        this.persisted = builder.persisted;
    }

    public Class<? extends GcmTaskService> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    /** Period in seconds. */
    public long getPeriod() {
        return periodSeconds;
    }

    /** Flex window in seconds (kept, not used for timing by this stand-in). */
    public long getFlex() {
        return flexSeconds;
    }

    public boolean isPersisted() {
        return persisted;
    }

    @Override
    public String toString() {
        return "PeriodicTask{tag=" + tag + ", service=" + (service == null ? null : service.getName())
                + ", period=" + periodSeconds + "s, flex=" + flexSeconds + "s, persisted=" + persisted + "}";
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private long periodSeconds = -1;
        private long flexSeconds = -1;
        private boolean persisted;

        public Builder() {
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** @param seconds time between runs, in seconds */
        public Builder setPeriod(long seconds) {
            this.periodSeconds = seconds;
            return this;
        }

        /** @param seconds flex window, in seconds */
        public Builder setFlex(long seconds) {
            this.flexSeconds = seconds;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        /**
         * @throws IllegalArgumentException when no service, no tag or no positive period is set
         */
        public PeriodicTask build() {
            if (service == null) {
                throw new IllegalArgumentException("Must provide a service class");
            }
            if (tag == null) {
                throw new IllegalArgumentException("Must provide a tag");
            }
            if (periodSeconds <= 0) {
                throw new IllegalArgumentException("Must provide a positive period");
            }
            if (flexSeconds < 0) {
                flexSeconds = periodSeconds;
            }
            return new PeriodicTask(this);
        }
    }
}
