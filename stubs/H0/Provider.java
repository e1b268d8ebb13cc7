// Stand-in for an obfuscated library interface that only app/core/ProviderFactory names.
package H0;

public interface Provider {
}
