// Replacement for the data-binding runtime's ViewDataBinding (databinding-runtime is not served): the base of the
// *Binding/*BindingImpl classes (which find their views by id). It holds the root and runs executeBindings() when
// bindings are pending.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private boolean mRebindRequested;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Sets a layout variable; true when this binding has it. Generated bindings override it. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Marks every expression dirty and schedules a rebind. Generated bindings override it to set their flags. */
    public void invalidateAll() {
        requestRebind();
    }

    /** Whether a rebind is due. Generated bindings override it with their dirty flags. */
    public boolean hasPendingBindings() {
        return mRebindRequested;
    }

    /** Writes the expressions into the views. Generated bindings override it. */
    protected void executeBindings() {
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (!hasPendingBindings()) {
            return;
        }
        mRebindRequested = false;
        executeBindings();
    }

    /** Schedules executePendingBindings() on the main thread. */
    protected void requestRebind() {
        synchronized (this) {
            mRebindRequested = true;
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    /** The runtime keeps the binding on its root for DataBindingUtil.getBinding, which nothing here calls. */
    protected void setRootTag(View view) {
    }
}
