/*
 * API options that pair an int code with a string. Two keys are equal when both parts match, and
 * the hash is built from the same two parts, so equal keys hash alike.
 */
package games.signin;

import java.util.Arrays;

public final class ResultKey
implements api.ApiOptions {
    public final int code;
    public final String value;

    public ResultKey(int code, String value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != null) {
            if (object == this) {
                return true;
            }
            if (object instanceof ResultKey) {
                ResultKey resultKey = (ResultKey)object;
                return this.code == resultKey.code && util.CommonUtils.equal(this.value, resultKey.value);
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boxes code and value into an array; a null value still hashes, because Arrays.hashCode
        // counts null as 0.
        return Arrays.hashCode(new Object[]{this.code, this.value});
    }
}
