/*
 * Exposes one TextView, dummyEditText, as a final field set once by the subclass constructor;
 * unlike the other abstract bindings here, it has no inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DummyInputBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.TextView dummyEditText;

    public DummyInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dummyEditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dummyEditText = dummyEditText;
    }

}
