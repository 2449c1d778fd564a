/*
 * Concrete UnPeekLiveData with a Builder that gathers the eventName, allowNullValue, autoClear and
 * noObserverCallback settings and copies them onto a new instance in build(). The postValue and
 * setValue overrides only forward to the parent, so version counting stays in UnPeekLiveData.
 */
package livedata.unpeek;

import org.jetbrains.annotations.Nullable;

public class UnPeekMutableLiveData<T> extends UnPeekLiveData<T> {

    public UnPeekMutableLiveData() {
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder<T> {
        public String eventName;
        public boolean allowNullValue;
        public boolean autoClear;
        @Nullable
        public NoObserverCallback noObserverCallback;

        public Builder() {
        }

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public UnPeekMutableLiveData.Builder<T> setAllowNullValue(boolean allowNullValue) {
            this.allowNullValue = allowNullValue;
            return this;
        }

        public UnPeekMutableLiveData.Builder<T> setAutoClear(boolean autoClear) {
            this.autoClear = autoClear;
            return this;
        }

        public UnPeekMutableLiveData.Builder<T> setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public UnPeekMutableLiveData.Builder<T> setNoObserverCallback(NoObserverCallback noObserverCallback) {
            this.noObserverCallback = noObserverCallback;
            return this;
        }

        /**
         * Each call makes a fresh instance; settings never set keep Java defaults, so nulls are
         * dropped, autoClear is off and no callback runs.
         */
        public UnPeekMutableLiveData<T> build() {
            final UnPeekMutableLiveData<T> unPeekMutableLiveData = new UnPeekMutableLiveData<>();
            unPeekMutableLiveData.eventName = eventName;
            unPeekMutableLiveData.allowNullValue = allowNullValue;
            unPeekMutableLiveData.autoClear = autoClear;
            unPeekMutableLiveData.noObserverCallback = noObserverCallback;
            return unPeekMutableLiveData;
        }
    }
}
