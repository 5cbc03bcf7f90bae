/*
 * Shows a group's image uploads followed by one trailing add button. getItemCount reports the list
 * size plus one, and getItemViewType gives type 1 (image) to every list position and type 2
 * (button) to the last position, so onCreateViewHolder inflates the matching layout.
 * onBindViewHolder shows each upload from its local path, or from its url when the path is empty,
 * and uses the upload's type to decide between the progress bar and the failure image. addItem
 * merges upload status updates and tells the caller whether a file may be deleted. Clicks go to
 * the ImageActionListener together with groupId.
 */
package com.welvibex.zq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.dto.ImageUpload;
import com.welvibex.zq.util.FormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;

public final class OtherDataImageRecyclerListAdapter extends RecyclerView.Adapter {
    private       String             TAG =  this.getClass().getSimpleName();
    /**
     * Positions 0 to size-1 map directly to entries of this list; the add button sits at position
     * size.
     */
    public        ArrayList<ImageUpload> imageList = new ArrayList<>();
    /**
     * Sent back with every listener callback, so one listener can tell which adapter's images were
     * acted on.
     */
    private       int                groupId;
    private       ImageActionListener listener;
    
    public OtherDataImageRecyclerListAdapter(int groupId,ImageActionListener listener) {
        this.groupId  = groupId;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than 1 or 2, and getItemViewType returns nothing
        // else.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:// load type image
                // Inflating with a null parent leaves the view without layout params, so
                // wrap-content params are set on it explicitly.
                View        imageView  = View.inflate(parent.getContext(), R.layout.hl_recycler_item_other,null);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(imageParams);
                viewHolder = new ItemHolder(imageView);
                break;
            case 2:// load type add btn
                View        buttonView  = View.inflate(parent.getContext(), R.layout.hl_recycler_item_other_btn,null);
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                buttonView.setLayoutParams(buttonParams);
                viewHolder = new ItemBtnHolder(buttonView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Button holders need no binding; only image rows read from imageList.
        if (holder instanceof ItemHolder) {
            ImageUpload upload = imageList.get(position);
            upload.toString();
            // A non-empty local path wins. For example, path "" with a url falls back to the url,
            // while a set path is used even when a url exists.
            String path = "";
            if(!FormatUtils.isEmpty(upload.getPath())){
                path = upload.getPath();
            }else{
                path = upload.getUrl();
            }
            // Type codes: 0 shows the progress bar and the image, 1 hides the progress bar and
            // shows the failure drawable, and 2 shows the image and hides the progress bar. Any
            // other type leaves the views as they were.
            switch (upload.getType()) {
                case 0:// 正在上传
                    ((ItemHolder) holder).mProgress.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(path, ((ItemHolder) holder).mImage);
                    break;
                case 1:// 上传失败
                    ((ItemHolder) holder).mProgress.setVisibility(View.GONE);
                    ((ItemHolder) holder).mImage.setImageResource(R.drawable.image_load_fail);
                    break;
                case 2:// 上传成功
                    ImageLoader.getInstance().displayImage(path, ((ItemHolder) holder).mImage);
                    ((ItemHolder) holder).mProgress.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three images, positions 0 to 2 return 1 and position 3 returns 2.
        return position < imageList.size() ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add button, so an empty list still shows one row.
        return imageList.size() + 1;
    }
    
    /**
     * Looks the upload up with indexOf, which relies on ImageUpload.equals. A new upload is
     * appended and returns true only if its type is 0 or its path is empty; otherwise it is
     * dropped and returns false. A known upload returns true only when the stored entry is type 1
     * and the new one is type 0. It replaces the stored entry unless that entry is already type 2.
     */
    public boolean addItem(ImageUpload upload){
        boolean deleteFile = false;
        int position = imageList.indexOf(upload);
        if (position == -1) {
            if (upload.getType()==0 || FormatUtils.isEmpty(upload.getPath())) {
                imageList.add(upload);
                // The upload was absent before the add, so indexOf now returns the last index,
                // size-1, and the button row moves down by one.
                this.notifyItemInserted(imageList.indexOf(upload));
                deleteFile = true;
            }else{
                deleteFile = false;
            }
        } else {
            if (imageList.get(position).getType() == 1 && upload.getType() == 0) {
                deleteFile = true;
            }
            // Once an entry has reached type 2, later updates are not stored, but the row is still
            // rebound below.
            if (imageList.get(position).getType() != 2) {
                imageList.set(position, upload);
            }
            this.notifyItemChanged(position);
        }
        return deleteFile;
    }
    
    /**
     * Removes every entry equal to one in list. The removed positions may be scattered, so the
     * whole list is refreshed.
     */
    public void removeImages(ArrayList<ImageUpload> list){
        imageList.removeAll(list);
        this.notifyDataSetChanged();
    }
    
    class ItemHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.hl_recycler_item_other_img)
        ImageView mImage;
        @InjectView(R.id.hl_recycler_item_other_img_progress)
        ProgressBar mProgress;

        public ItemHolder(View itemView) {
            super(itemView);
            // 使用注解注入View后,必须添加下面这句才能使用注解进行事件的绑定
            ButterKnife.inject(this, itemView);
        }

        // 绑定OnClick调用该注解响应事件
        @OnClick(R.id.hl_recycler_item_other_img)
        void onImageClicked() {
            // getAdapterPosition indexes imageList directly, because image rows fill positions 0
            // to size-1. The full list is passed along with it.
            listener.onImageClicked(groupId, getAdapterPosition(),imageList);
        }
    }
    
    class ItemBtnHolder extends RecyclerView.ViewHolder{

        public ItemBtnHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        // 绑定OnClick调用该注解响应事件
        @OnClick(R.id.hl_recycler_item_other_btn)
        void onBtnClicked() {
            // The button belongs to no image, so only groupId is reported.
            listener.onAddButtonClicked(groupId);
        }
    }
    
    /**
     * Callback that receives image and add-button clicks, with groupId identifying the adapter.
     */
    public interface ImageActionListener{
        public void onImageClicked(int groupId,int position,ArrayList<ImageUpload> imageUploads);
        
        public void onAddButtonClicked(int groupId);
    }
}
