/*
 * Keeps a RecyclerView's rows in a list, with calls that replace, append, add or delete rows and
 * refresh the whole list each time. The default bind gives a DataRecyclerViewHolder its row only
 * when the item fits the type the holder's class declares, which is found by walking its generic
 * superclasses. It also routes clicks and long clicks to one listener with the data position.
 */
package com.garrofen.mocha.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.widget.recyclerview.AdapterSet;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带数据列表和条目点击的RecyclerView适配器基类
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends CZRecyclerAdapter<VH>
        implements AdapterSet<T> {

    public List<T> mListData;

    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(List<T> list) {
        // A null list becomes an empty one, so mListData is never null here; a given list is kept
        // and changed in place.
        mListData = list != null ? list : new ArrayList<T>();
    }

    @Override
    public int getAdapterItemCount() {
        return mListData.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return (position >= 0 && position < mListData.size()) ? mListData.get(position) : null;
    }

    public List<T> getList() {
        return mListData;
    }

    /**
     * 替换全部数据
     */
    public void setList(List<? extends T> list) {
        mListData.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void addList(List<? extends T> list) {
        // Null or empty input changes nothing and skips the refresh.
        if (list != null && !list.isEmpty()) {
            mListData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        mListData.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mListData.add(item);
        notifyDataSetChanged();
    }

    /**
     * 从列表中删除一项并刷新
     */
    public void remove(List<T> list, int position) {
        // Acts on the list passed in, which need not be mListData; out-of-range positions are
        // ignored without a refresh.
        if (list != null && position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    public void deleteItem(int position) {
        if (position >= 0 && position < mListData.size()) {
            mListData.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 数据行默认绑定：DataRecyclerViewHolder显示本行数据，并把点击和长按交给OnItemClickListener。
     * A holder that shows other data than its row (a post's title row, a floor's text) is left to
     * the subclass, which binds it after this.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onNewBindViewHolder(VH holder, final int position) {
        // Items that showsItem rejects are not passed to the holder.
        if (holder instanceof DataRecyclerViewHolder && showsItem(holder, getItem(position))) {
            ((DataRecyclerViewHolder<T>) holder).showViewContent(getItem(position));
        }
        if (mOnItemClickListener != null) {
            // Click handlers are set only if a listener exists at bind time, and they capture the
            // data position of that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, position);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Whether the item is of the type that the holder's class gives DataRecyclerViewHolder, if it
     * gives one (directly or through a generic base holder such as BaseSelectedItemVH).
     */
    private static boolean showsItem(RecyclerView.ViewHolder holder, Object item) {
        // Maps each type variable met on the way up to its actual type. Example: FooVH extends
        // BaseSelectedItemVH<Post>, and BaseSelectedItemVH<E> extends DataRecyclerViewHolder<E>.
        // FooVH maps E to Post, then BaseSelectedItemVH maps T to Post, because its argument E is
        // already mapped.
        Map<TypeVariable<?>, Type> args = new HashMap<>();
        for (Class<?> c = holder.getClass(); c != DataRecyclerViewHolder.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    // An argument that is a variable bound lower in the chain is replaced by what
                    // it was bound to.
                    args.put(vars[i], args.containsKey(actual[i]) ? args.get(actual[i]) : actual[i]);
                }
            }
        }
        // Null when the chain never fixes DataRecyclerViewHolder's parameter, as with a raw
        // superclass.
        Type shown = args.get(DataRecyclerViewHolder.class.getTypeParameters()[0]);
        if (shown instanceof ParameterizedType) {
            shown = ((ParameterizedType) shown).getRawType();
        }
        // True for a null item, an unresolved or non-class type, or an item that is an instance of
        // the type.
        return item == null || !(shown instanceof Class) || ((Class<?>) shown).isInstance(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
