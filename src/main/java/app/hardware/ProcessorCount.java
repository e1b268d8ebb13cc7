/*
 * Reports how many processors the Java runtime currently makes available.
 */
package app.hardware;

public abstract class ProcessorCount {
    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
