/*
 * Immutable pair of a status and a game-run token string, compared by value. equals and hashCode
 * use the same two fields, so equal results hash alike. toString lists both fields by name.
 */
package games.signin;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Objects;

import util.CommonUtils;

import java.util.Arrays;

public final class AuthStatusResult {

    public AuthStatusResult(Status status, String token) {
        this.status = status;
        this.gameRunToken = token;
    }

    @Override
    public final boolean equals(Object o) {

        if(this == o)
            return true;

        if(!(o instanceof AuthStatusResult)) {
            return false;
        }

        AuthStatusResult r = (AuthStatusResult) o;
        return CommonUtils.equal(status, r.status) && CommonUtils.equal(gameRunToken, r.gameRunToken);
    }

    @Override
    public final int hashCode() {
        // Hashes the fields in the same order that equals checks them; a null field contributes 0
        // instead of throwing.
        Object[] arr = new Object[] {
                status,
                gameRunToken
        };

        return Arrays.hashCode(arr);
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper a = Objects.toStringHelper(this);
        a.add("status", status);
        a.add("gameRunToken", gameRunToken);
        return a.toString();
    }

    public final Status status;
    public final String gameRunToken;
}
