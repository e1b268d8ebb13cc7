/*
 * Models an outcome as one of three nested subclasses: a success carrying any object, a failure
 * carrying a reason string, or the initial state with a shared INSTANCE. The base toString picks
 * its text by testing the runtime subclass. Success overrides toString and defines value equality
 * on its data, while Failure and InitialResult keep the identity equality inherited from Object.
 */
package app.film;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result {

    public String toString() {
        String text;
        if (this instanceof Result.Success) {
            text = "Success[data=" + ((Result.Success)this).getData() + ']';
        } else if (this instanceof InitialResult) {
            text = "Init[]";
        } else {
            if (!(this instanceof Failure)) {
                // Reached only by a subclass other than the three nested ones, which can exist
                // because Result has a public constructor.
                throw new NoWhenBranchMatchedException();
            }

            text = "Failed[failed=" + ((Failure)this).getReason() + ']';
        }

        return text;
    }

    public Result() {
    }

    public static final class Failure extends Result {
        public final String failed;

        public Failure(String failed) {
            super();
            this.failed = failed;
        }

        // Without an argument the reason is empty.
        public Failure() {
            this("");
        }

        public final String getReason() {
            return this.failed;
        }
    }

    public static final class InitialResult extends Result {
        /**
         * Shared instance, but the constructor is public too, and with identity equality any other
         * InitialResult compares unequal to this one.
         */
        public static final InitialResult INSTANCE = new InitialResult();

        public InitialResult() {
            super();
        }
    }

    public static final class Success extends Result {
        public final Object data;

        public Success(Object data) {
            super();
            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success that = (Success) other;
            return Intrinsics.areEqual(this.data, that.data);
        }

        @Override
        public int hashCode() {
            Object value = this.data;
            // Null data hashes to 0, which matches equals, since that treats two null data values
            // as equal.
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ")";
        }
    }

}
