/*
 * Adapter that shows the media picked for a new post, one HashMap per item, and lets the user
 * delete, crop or trim each entry. When it binds a row, it shows a stored cropped bitmap if there
 * is one, otherwise a video thumbnail with a play button, otherwise the image at the item's Uri.
 * Cropping an image opens a dialog that writes the result back into the item's map under
 * "net.isporty_CROPIMG_" and refreshes that row. Trimming a video starts TrimmerActivity for a
 * result, so NewKickActivityNew has to handle that result. setData copies only references to the
 * maps, so the activity and the adapter share the same map objects.
 */
package net.pelvevel.isporty.newkick;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.TrimmerActivity;
import net.pelvevel.isporty.chat.PublicFunctions;

class ImagesAdapterNew extends RecyclerView.Adapter<ImagesAdapterNew.ViewHolder> {

    /**
     * Each map holds the source Uri under "net.isporty_uri_". It may also hold a cropped Bitmap
     * under "net.isporty_CROPIMG_" and a Uri under "net.isportyCropVideoUri".
     */
    ArrayList<HashMap> allImages = new ArrayList<>();
    NewKickActivityNew newKickActivity;
    PublicFunctions pf = new PublicFunctions();


    public ImagesAdapterNew(NewKickActivityNew newKickActivity) {
        this.newKickActivity = newKickActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(newKickActivity).inflate(R.layout.newkickimages, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // When no cropped bitmap is stored, the map must have a Uri here, because uri.getPath()
        // below is called without a null check.
        Uri uri = (Uri) allImages.get(position).get("net.isporty_uri_");
        Bitmap bitmap = (Bitmap) allImages.get(position).get("net.isporty_CROPIMG_");
        // The path stays empty for images and cropped bitmaps. In those cases the play button is
        // hidden, so the empty path is never played.
        String path = "";
        if (bitmap != null) {
            holder.crop.setVisibility(View.VISIBLE);
            holder.playBtn.setVisibility(View.GONE);
            holder.img.setImageBitmap(bitmap);
        } else {
            // For a video, the thumbnail comes from the Uri under "net.isportyCropVideoUri" when
            // that is set, otherwise from the original Uri. If Glide cannot load it, the row shows
            // R.drawable.black.
            if (pf.isVideo(uri.getPath())) {
                holder.playBtn.setVisibility(View.VISIBLE);
                allImages.get(position).put("Video",uri);
                Uri uri2 = (Uri) allImages.get(position).get("net.isportyCropVideoUri");
                if (uri2 != null) {
                    path = uri2.getPath();
                    Glide.with(newKickActivity).asBitmap().load(uri2.getPath()).error(R.drawable.black).into(holder.img);
                } else {
                    path = uri.getPath();
                    Glide.with(newKickActivity).asBitmap().load(uri.getPath()).error(R.drawable.black).into(holder.img);
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the row
                // does not shift between images and videos.
                holder.crop.setVisibility(View.INVISIBLE);

            } else {
                holder.playBtn.setVisibility(View.GONE);
                holder.img.setImageURI(uri);
                holder.crop.setVisibility(View.VISIBLE);
            }
        }

        // The lambda needs an effectively final copy, because path is reassigned above.
        String finalPath = path;
        holder.playBtn.setOnClickListener(view -> pf.playVideo(newKickActivity, finalPath));


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time. notifyDataSetChanged rebinds every row,
                // so each listener picks up its new index after the removal.
                allImages.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button's visibility, set during binding, is what tells a video row from
                // an image row here.
                if (holder.playBtn.getVisibility() == View.VISIBLE) {
                    showVideoCroper(position);
                } else {
                    // The bitmap passed in is the one already stored, so cropping a second time
                    // starts from the previous crop and not from the original image.
                    showCrop(position, 1, 1, uri, bitmap);
                }
            }
        });
    }

    private void showVideoCroper(int position) {

        // TrimmerActivity receives the file path as a String, plus the item position, so the
        // result can be matched back to this entry. The result comes back to the activity's
        // onActivityResult with request code 12.
        Uri video = (Uri) allImages.get(position).get("net.isporty_uri_");

        Intent intent = new Intent(newKickActivity, TrimmerActivity.class);
        intent.putExtra("net.isporty_uri_", video.getPath());
        intent.putExtra("net.isportyitem_position", position);

        newKickActivity.startActivityForResult(intent,12);

    }

    private void showCrop(int position, int aspectX, int aspectY, Uri uri, Bitmap image) {
        LayoutInflater inflater = (LayoutInflater) newKickActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cropView = inflater.inflate(R.layout.activity_crop, null);

        CropImageView mCropImageView = cropView.findViewById(R.id.cropImageView);
        Button cropBtn = cropView.findViewById(R.id.crop);
        Button cancelBtn = cropView.findViewById(R.id.cancel);
        Button rotateBtn = cropView.findViewById(R.id.rotate_right);
        ImageView img = cropView.findViewById(R.id.bitmap);

        if (image != null) {
            img.setImageBitmap(image);
        } else {
            img.setImageURI(uri);
        }
        // The cast works because setImageBitmap and setImageURI on a local image both leave a
        // BitmapDrawable. The CropImageView needs that raw Bitmap.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) img.getDrawable();

        // The 1:1 ratio is set first, then setFixedAspectRatio(false) below leaves the crop window
        // free to change shape.
        mCropImageView.setAspectRatio(aspectX, aspectY);
        mCropImageView.setAutoZoomEnabled(true);
        mCropImageView.setImageBitmap(bitmapDrawable.getBitmap());
        mCropImageView.setFixedAspectRatio(false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(newKickActivity);
        builder.setView(cropView);
        final AlertDialog dialog = builder.create();
        // requireNonNull throws if the dialog has no window. With the transparent background, only
        // the inflated crop layout is visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog and leaves the item map unchanged.
                dialog.dismiss();
            }
        });

        rotateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotating by 90 degrees immediately stores the cropped rotated bitmap and closes
                // the dialog, so each press applies a single rotation.
                mCropImageView.rotateImage(90);
                Bitmap croppedImg = mCropImageView.getCroppedImage();
                allImages.get(position).put("net.isporty_CROPIMG_", croppedImg);
                notifyItemChanged(position);
                dialog.dismiss();
            }
        });

        cropBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap croppedImg = mCropImageView.getCroppedImage();
                // After this the item has a bitmap, so the next bind of this row takes the bitmap
                // branch.
                allImages.get(position).put("net.isporty_CROPIMG_", croppedImg);
                notifyItemChanged(position);
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        // The copy keeps the window's existing attributes, so only the width, height and gravity
        // set below change.
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        dialog.show();

    }


    /**
     * Clearing and then adding copies the list but not the maps. Later edits here to a map, such
     * as storing a crop, show up in the caller's maps too.
     */
    public void setData(ArrayList<HashMap> data) {
        allImages.clear();
        allImages.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Used after map contents change outside the adapter, for example when a trim result arrives.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return allImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pickImg)
        ImageView img;
        @BindView(R.id.cropVideo)
        Button crop;
        @BindView(R.id.removeImage)
        Button delete;
        @BindView(R.id.playBtn)
        Button playBtn;
        /**
         * Keeps the row's root view, alongside the fields that ButterKnife.bind fills through
         * ImagesAdapterNew$ViewHolder_ViewBinding.
         */
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
