/*
 * Returns a new DefaultProvider on every call, typed as Provider.
 */
package app.core;

import H0.Provider;

import Q3.DefaultProvider;

public abstract class ProviderFactory {
    public static final Provider createProvider() {
        return new DefaultProvider();
    }
}
