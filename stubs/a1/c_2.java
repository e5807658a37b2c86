// Stand-in for the R8-renamed com.budiyev.android.codescanner.DecodeCallback a1.c_2 (code scanner
// library, not served here): told the result of each decode.
package a1;

import d2.p_2;

public interface c_2 {
    void a(p_2 result);
}
