/*
 * Shows a list of country and region entries, each as its name and dialling code, grouped under
 * letter headings. onBindViewHolder shows the heading only on the first row whose sort letter
 * matches, found by a linear scan in getPositionForSelection, and tags the row with
 * HAS_STICKY_VIEW or NONE_STICKY_VIEW for code that reads those tags. A row shows an icon when its
 * entry has a non-empty sub-list. Row clicks go to the listener from setOnViewItemClickListener,
 * which must be set before the first click. An optional header view takes the place of position 0.
 */
package com.pelnono.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.IconFontTextView;
import com.pelnono.user.R;
import com.pelnono.user.utils.pinyin.PinYinCityComparator;

import java.util.List;

public class CountryAndRegionAdapter extends RecyclerView.Adapter<CountryAndRegionAdapter.MyHolder> {
    /**
     * Values set as the tag of each row's itemView; HAS_STICKY_VIEW marks the first row of a
     * letter group.
     */
    public static final int HAS_STICKY_VIEW = 1;
    public static final int NONE_STICKY_VIEW = 2;
    /* 常量定义*/
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private List<PinYinCityComparator.CityBean> mData;
    private Context mContext;
    OnItemClickListener mItemClickListener;
    private View mHeaderView;
    public CountryAndRegionAdapter(List<PinYinCityComparator.CityBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder myHolder;
        // The header holder wraps the single mHeaderView and gets no click listener.
        if (mHeaderView != null && viewType == TYPE_HEADER){

            myHolder = new MyHolder(mHeaderView);
            return myHolder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_city, parent, false);
        myHolder = new MyHolder(view);
        // The position is read when the click happens, so it stays correct after rows move; a row
        // that is not laid out yet reports RecyclerView.NO_POSITION, which is -1.
        final MyHolder finalMyHolder = myHolder;
        myHolder.recycleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(finalMyHolder.getAdapterPosition());
            }
        });

        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // With a header set, position 0 shows the header in place of mData.get(0), so the first
        // entry is not displayed.
        PinYinCityComparator.CityBean cityBean = mData.get(position);

        if(getItemViewType(position)==0){//说明是 Header，所以下面的 holder 就没必要初始化
            return;
        }
        // The code is put in full-width parentheses with a plus sign, so name "Chile" and code
        // "56" show as "Chile（+56）".
        holder.name.setText(cityBean.getName()+"（+"+cityBean.getCode()+"）");

        //判断位置和 Item 的第一个元素位置是否相同
        if (getPositionForSelection(cityBean.getSortLetter().charAt(0)) == position) {

            //设置字母
            holder.letterTv.setText(cityBean.getSortLetter());

            //设置字母可见
            holder.letterTv.setVisibility(View.VISIBLE);

            //设置当前holder类型
            holder.itemView.setTag(HAS_STICKY_VIEW);
        } else {

            //设置字母不可见
            holder.letterTv.setVisibility(View.GONE);

            //设置当前holder类型
            holder.itemView.setTag(NONE_STICKY_VIEW);
        }
        // Both branches set visibility because a recycled holder keeps the previous row's state; a
        // null or empty sub-list hides the icon.
        if(cityBean.getSubList()!=null && cityBean.getSubList().size()>0){
            holder.iv.setVisibility(View.VISIBLE);
        }else {
            holder.iv.setVisibility(View.GONE);
        }
        // The content description is the sort letter, so every row in one group reports the same
        // text.
        holder.itemView.setContentDescription(cityBean.getSortLetter());

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnViewItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    //获取头布局
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a normal row; with one, only position 0 is the header.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    //  如果添加了头布局就调用该方法，添加Header 的问题
    public void setHeaderView(View headerView) {
        // Passing null drops the header, and the change notice makes row 0 bind as a normal entry
        // again.
        mHeaderView = headerView;
        // The header takes the place of row 0 (the item count stays), so row 0 is reported changed.
        notifyItemChanged(0);
    }

    /**
     * The child lookups give null fields when the header view lacks these ids, and
     * onBindViewHolder returns before it uses them for the header.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView letterTv, name;
        IconFontTextView iv;
        LinearLayout recycleItem;

        public MyHolder(View itemView) {
            super(itemView);
            letterTv = itemView.findViewById(R.id.item_letter_text);
            iv= itemView.findViewById(R.id.iv);
            name = itemView.findViewById(R.id.item_select_city_text);
            recycleItem = itemView.findViewById(R.id.recycle_item);

        }

    }

    /**
     * 根据字母的ascii码得到在列表中的位置
     */
    public int getPositionForSelection(int letter) {
        // The scan runs from the top, so the first match wins: for sort letters A, A, B a call
        // with 'B' returns 2. It returns -1 when nothing matches, which never equals a bound
        // position.
        for (int i = 0; i < mData.size(); i++) {
            if (letter == mData.get(i).getSortLetter().toUpperCase().charAt(0)) {
                return i;
            }
        }
        return -1;
    }

}
