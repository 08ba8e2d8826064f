/*
 * Single callback that delivers a status, a list of strings and a code.
 */
package callback;

import java.util.List;

public interface CodeListListener {
    void onCodeList(int status, List<String> data, String code);
}
