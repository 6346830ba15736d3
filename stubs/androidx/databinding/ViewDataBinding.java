// Stand-in for the data binding runtime (androidx.databinding), which no registry serves: only the
// members this app calls.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Base of every binding class: holds the layout's root view and runs the subclass's
 * executeBindings when it is invalidated. Rebinds run at once, on the calling thread.
 */
public abstract class ViewDataBinding {

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * The binding made for each root view. The binding is held weakly, since it refers to its own
     * root and would otherwise keep the key alive.
     */
    private static final WeakHashMap<View, WeakReference<ViewDataBinding>> sBindingsByRoot =
            new WeakHashMap<>();

    private final View mRoot;

    /**
     * The binding whose layout includes this one; rebinds are requested through it.
     */
    private ViewDataBinding mContainingBinding;

    /**
     * The component and the count of observed fields are not kept: no layout here has a binding
     * expression or observes a field.
     */
    protected ViewDataBinding(@Nullable DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        mRoot = root;
    }

    /**
     * The root view of the bound layout.
     */
    @NonNull
    public View getRoot() {
        return mRoot;
    }

    /**
     * Marks every binding of the layout as needing to run again.
     */
    public abstract void invalidateAll();

    /**
     * Whether a rebind is pending for this binding or one it includes.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Sets a layout variable; returns whether the layout has one with this id. The default has
     * none.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    /**
     * Called when an observed field changes; returns whether a rebind is needed.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Writes the pending values into the views.
     */
    protected abstract void executeBindings();

    /**
     * Nothing here observes LiveData, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    }

    /**
     * Runs the pending bindings now. An included binding hands the request to the binding that
     * includes it, which runs its own and then the included ones.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            executeIfPending();
        }
    }

    /**
     * Runs the pending bindings of an included binding, from its parent's executeBindings.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeIfPending();
    }

    private void executeIfPending() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Marks the given binding as included in this one's layout.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Records this binding as the one for the root view, so binding that view again returns it.
     */
    protected void setRootTag(View view) {
        sBindingsByRoot.put(view, new WeakReference<>(this));
    }

    /**
     * The binding recorded for a root view by setRootTag, or null.
     */
    static ViewDataBinding getBinding(View view) {
        WeakReference<ViewDataBinding> reference = sBindingsByRoot.get(view);
        return reference == null ? null : reference.get();
    }

    /**
     * Binds a root view of the given layout: the binding already made for it, or a new one.
     */
    protected static <T extends ViewDataBinding> T bind(
            @Nullable DataBindingComponent bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    /**
     * Walks the layout from its root and returns its views by slot: the root by the index at the
     * end of its "layout/name_N" tag, a view tagged "binding_N" at N, any other view by its id
     * through viewsWithIds. The first view found for a slot keeps it. Layouts included inside a
     * slot listed in includes are bound as their own bindings and stored in their slots.
     */
    protected static Object[] mapBindings(@Nullable DataBindingComponent bindingComponent,
            View root, int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            if (!isRoot) {
                // The root of another bound layout: its own binding maps it.
                return;
            }
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }

        boolean stored = false;
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
            stored = true;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;

        String[] includeNames = null;
        if (stored && includes != null) {
            includeNames = includes.layouts[index];
        }
        // Includes are matched in the order they were declared, each one after the last found.
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includeNames != null) {
                int include = findInclude(includeNames, minInclude, child.getTag());
                if (include >= 0) {
                    bindings[includes.indexes[index][include]] = DataBindingUtil.bind(
                            bindingComponent, child, includes.layoutIds[index][include]);
                    minInclude = include + 1;
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /**
     * The position, from minInclude on, of the include whose layout the child is the root of
     * (tag "layout/name_0"), or -1.
     */
    private static int findInclude(String[] includeNames, int minInclude, Object childTag) {
        if (!(childTag instanceof String)) {
            return -1;
        }
        String tag = (String) childTag;
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.length() - 2);
        for (int i = minInclude; i < includeNames.length; i++) {
            if (includeNames[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The layouts included in a bound layout, by the slot of the view that holds them: their
     * names, the slots their bindings go to and their layout ids.
     */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
