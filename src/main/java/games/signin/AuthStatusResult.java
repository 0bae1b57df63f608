package games.signin;

import com.google.android.gms.common.api.Status;

import util.CommonUtils;

import java.util.Arrays;

/**
 * Status plus game run token, compared and hashed over both fields; either may be null.
 */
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
        Object[] arr = new Object[] {
                status,
                gameRunToken
        };

        return Arrays.hashCode(arr);
    }

    @Override
    public final String toString() {
        androidx.appcompat.widget.a0_2 a = new androidx.appcompat.widget.a0_2(this);
        a.d(status, "status");
        a.d(gameRunToken, "gameRunToken");
        return ((androidx.appcompat.widget.a0_2)a).toString();
    }

    public final Status status;
    public final String gameRunToken;
}
