// Stand-in for an obfuscated library class that only app/core/ProviderFactory names.
package Q3;

import H0.Provider;

public class DefaultProvider implements Provider {
}
