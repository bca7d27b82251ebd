/*
 * Shows the user's saved templates as image cells and sends taps back to MyPosterActivity. Binding
 * picks the image source from the text of each template's THUMB_URI: a path containing "thumb" is
 * loaded by Glide as a file, and one containing "raw" is read back as a serialized
 * BitmapDataObject whose byte array Glide decodes. A NullPointerException during this shows the
 * no_image drawable instead. The click listener casts the adapter's context to MyPosterActivity,
 * so the adapter must be built with that activity as its context.
 */
package com.mivira.logo.maker.newAdapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mivira.logo.R;
import com.mivira.logo.maker.create.BitmapDataObject;
import com.mivira.logo.maker.create.TemplateInfo;
import com.mivira.logo.maker.newClass.MyPosterActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class MyPosterAdapter extends RecyclerView.Adapter<MyPosterAdapter.ViewHolder> {
    private ArrayList<TemplateInfo> templateList = new ArrayList<TemplateInfo>();
    Context context;

    public MyPosterAdapter(Context context, ArrayList<TemplateInfo> templateList) {
        this.context = context;
        this.templateList = templateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pos_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        try {
            // "thumb" is tested first, so a path containing both words takes the file route; a
            // path containing neither leaves the image view as it was.
            if (templateList.get(position).getTHUMB_URI().contains("thumb")) {

                Glide.with(context).load(new File(templateList.get(position).getTHUMB_URI()).getAbsoluteFile())
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(viewHolder.imageView);
            } else if (templateList.get(position).getTHUMB_URI().contains("raw")) {

                BitmapDataObject bitmapDataObject = getBitmapDataObject(Uri.parse(templateList.get(position).getTHUMB_URI()).getPath());
                Glide.with(context).load(bitmapDataObject.imageByteArray)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(viewHolder.imageView);
            }
        } catch (NullPointerException e) {
            // Reached when THUMB_URI is null or the serialized object could not be read; the
            // placeholder is decoded on the main thread.
            e.printStackTrace();
            viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_image));
        }

        // The position is captured at bind time and passed with the template id as the index for
        // clickUserPoster.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyPosterActivity) context).clickUserPoster(templateList.get(position).getTEMPLATE_ID(),position);
            }
        });


    }

    /**
     * Deserializes exactly one object from the file at path; try-with-resources closes both
     * streams. A missing file, a read error or an unknown class each return null, but a file
     * holding some other type throws ClassCastException, which is not caught here.
     */
    private BitmapDataObject getBitmapDataObject(String path) {
        try (FileInputStream file = new FileInputStream(new File(path));
             ObjectInputStream in = new ObjectInputStream(file)) {
            return (BitmapDataObject) in.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return templateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relative;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.kenBurnsView);

        }
    }


}
