// Stand-in for glview.GLTextureView (the GL video renderer library, not served here): a
// TextureView that would host a GL thread; no GL here.
package glview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
