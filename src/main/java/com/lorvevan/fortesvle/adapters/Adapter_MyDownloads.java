/*
 * Lists downloaded files with name, modification date and an icon chosen by extension, supports
 * text filtering, and opens a tapped file in another app. dataArray holds the full list and
 * filteredDataArray holds the rows on screen. Both start as the same list until ModelFilter's
 * publishResults replaces filteredDataArray with a new one. Binding, item lookup, ids and clicks
 * all read filteredDataArray, so positions refer to the filtered view. After each filter pass, the
 * caller's ICallBack receives the filtered list with CALLBACKID_CORE_RESOURCES_UPDATE_HEADERS.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_MyDownloads extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    /**
     * Full, unfiltered list. The filter always searches this one, so a new query is not narrowed
     * by earlier results.
     */
    private List<Model_MyDownloads> dataArray;
    private List<Model_MyDownloads> filteredDataArray;
    private ICallBack callBack;
    private Activity activity;
    private ModelFilter filter;

    /**
     * Ids come from each visible item's hashCode so RecyclerView can keep views matched to items
     * across notifyDataSetChanged. Two items with equal hash codes would get the same id.
     */
    @Override public long getItemId(int position) {  return filteredDataArray.get(position).hashCode();  }
    @Override public int getItemCount() { return filteredDataArray.size(); }
    public Model_MyDownloads getItem(int position) { return filteredDataArray.get(position); }

    public Adapter_MyDownloads(Activity activity, ICallBack callBack, ArrayList<Model_MyDownloads> dataArray)
    {
        this.activity = activity;
        this.dataArray = dataArray;
        this.filteredDataArray = dataArray;
        this.callBack = callBack;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_my_downloads, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final ViewHolder holderLocal = (ViewHolder) holder;
        holderLocal.customOnClickListener.updatePosition(position, holderLocal);

        final Model_MyDownloads data = filteredDataArray.get(position);

        holderLocal.textView_title.setText(data.fileName);
        holderLocal.textView_date.setText(data.modificationDate);
        holderLocal.imageView_left.setImageResource(getLeftImageId(data.fileExtension));
    }

    @Override
    public Filter getFilter()
    {
        // Created lazily and then reused, so every filter request goes through one Filter
        // instance.
        if (filter == null) { filter = new ModelFilter(); }
        return filter;
    }

    /**
     * Lowercases first so matching ignores case: ".PDF" becomes ".pdf" and gets the pdf icon. The
     * extension must include its leading dot; "pdf" alone or any unlisted extension falls to
     * downloads_default, and a null extension throws.
     */
    private int getLeftImageId(String fileExtension)
    {
        fileExtension = fileExtension.toLowerCase();
        if(fileExtension.equals(".csv")) return R.drawable.csv;
        else if(fileExtension.equals(".doc") || fileExtension.equals(".docx")) return R.drawable.doc;
        else if(fileExtension.equals(".html")) return R.drawable.html;
        else if(fileExtension.equals(".jpg") || fileExtension.equals(".jpeg")) return R.drawable.jpg;
        else if(fileExtension.equals(".mp3")) return R.drawable.mp3;
        else if(fileExtension.equals(".mp4")) return R.drawable.mp4;
        else if(fileExtension.equals(".mpeg")) return R.drawable.mpeg;
        else if(fileExtension.equals(".pdf")) return R.drawable.pdf;
        else if(fileExtension.equals(".png")) return R.drawable.png;
        else if(fileExtension.equals(".ppt") || fileExtension.equals(".pptx")) return R.drawable.ppt;
        else if(fileExtension.equals(".psd")) return R.drawable.psd;
        else if(fileExtension.equals(".rar")) return R.drawable.rar;
        else if(fileExtension.equals(".rtf")) return R.drawable.rtf;
        else if(fileExtension.equals(".txt")) return R.drawable.txt;
        else if(fileExtension.equals(".xls") || fileExtension.equals(".xlsx")) return R.drawable.xls;
        else if(fileExtension.equals(".zip")) return R.drawable.zip;
        else return R.drawable.downloads_default;
    }

    private class CustomOnClickListener implements View.OnClickListener
    {
        private int position;
        private ViewHolder viewHolder;
        public void updatePosition(int position, ViewHolder listItemHolder) { this.position = position; this.viewHolder = listItemHolder; }

        @Override
        public void onClick(View v)
        {
            Model_MyDownloads core = filteredDataArray.get(position);

            try
            {
                // Clears preferred-activity mappings whose activities belong to this app's own
                // package before a viewer is launched.
                activity.getPackageManager().clearPackagePreferredActivities(activity.getPackageName());

                // Compared case-insensitively, so ".PDF" and ".pdf" both take this branch; every
                // other extension goes to the else branch.
                if ((core.fileExtension.equalsIgnoreCase(".pdf")    ) ||
                    (core.fileExtension.equalsIgnoreCase(".doc")    ) ||
                    (core.fileExtension.equalsIgnoreCase(".docx")   ) ||
                    (core.fileExtension.equalsIgnoreCase(".xls")    ) ||
                    (core.fileExtension.equalsIgnoreCase(".xlsx")   ) ||
                    (core.fileExtension.equalsIgnoreCase(".ppt")    ) ||
                    (core.fileExtension.equalsIgnoreCase(".pptx")   )
                    )
                {
                    Uri   uri = Utils.getUriForFile(activity, core.file);
                    String mimeType = Utils.getMimeType(core.fileExtension);

                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    i.setDataAndType(Utils.getUriForFile(activity, core.file), mimeType);
                    // setFlags replaces all flags, so it has to come before addFlags. The reverse
                    // order would drop FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the URI from Utils.getUriForFile.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The chooser shows the app picker on each tap instead of going straight to a
                    // saved default.
                    activity.startActivity(Intent.createChooser(i, "Open with"));
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Utils.getUriForFile(activity, core.file), Utils.getMimeType(core.fileExtension));
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, "Open with"));
                }

            }
            catch (ActivityNotFoundException e)
            {
                // Reached when startActivity throws ActivityNotFoundException; the user sees a
                // short toast instead of a crash.
                Toast.makeText(activity, "No App Found to open the file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView_title;
        public TextView textView_date;
        public ImageView imageView_next, imageView_left;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View v, CustomOnClickListener customOnClickListener)
        {
            super(v);

            this.customOnClickListener = customOnClickListener;

            textView_title = (TextView) v.findViewById(R.id.textView_title);
            textView_date = (TextView) v.findViewById(R.id.textView_note);
            imageView_next = (ImageView) v.findViewById(R.id.imageView_next);
            imageView_left = (ImageView) v.findViewById(R.id.imageView_docType);

            // The arrow and the whole row share one listener, so both open the same file.
            imageView_next.setOnClickListener(customOnClickListener);
            v.setOnClickListener(customOnClickListener);
        }
    }

    private class ModelFilter extends Filter
    {
        /**
         * Filter runs this on a worker thread and publishResults on the UI thread. This step only
         * reads dataArray and builds a new result.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercased once so the substring checks below compare lowercase text with lowercase
            // fields.
            if (constraint != null)
                constraint = constraint.toString().toLowerCase();
            FilterResults returnResults = new FilterResults();

            // A null or empty query yields the full list. Otherwise an item is kept if the query
            // occurs in its name, extension or date; for example, "pdf" keeps a file whose
            // extension is ".PDF".
            if (constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<Model_MyDownloads> filterList = new ArrayList<Model_MyDownloads>();

                for (int i = 0, l = dataArray.size(); i < l; i++)
                {
                    Model_MyDownloads model = dataArray.get(i);
                    // Each field is lowercased per item, so a null name, extension or date throws
                    // NullPointerException here.
                    String fileName 		= model.fileName.toLowerCase();
                    String fileExtn = model.fileExtension.toLowerCase();
                    String modificationDate   = model.modificationDate.toLowerCase();


                    if( (fileName.contains(constraint)) ||
                            (fileExtn.contains(constraint)) ||
                            (modificationDate.contains(constraint))
                    )
                        filterList.add(model);
                }
                returnResults.count = filterList.size();
                returnResults.values = filterList;
            } else {
                synchronized (this) {
                    returnResults.values = dataArray;
                    returnResults.count = dataArray.size();
                }
            }
            return returnResults;
        }



        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // Fill the filteredDataArray with the filtered values - subset of
            // the working dataArray
            filteredDataArray = new ArrayList<Model_MyDownloads>();
            notifyDataSetChanged();

            // The cast holds on both paths: the query path returns an ArrayList, and the empty
            // path returns dataArray, which the constructor only accepts as an ArrayList.
            ArrayList<Model_MyDownloads> filteredList = (ArrayList<Model_MyDownloads>) results.values;
            // Copies into the fresh list, so after any filter pass filteredDataArray is a separate
            // list object from dataArray.
            for (int i = 0, l = filteredList.size(); i < l; i++) {
                filteredDataArray.add(filteredList.get(i));
            }
            int headers = 0;

            // Hands the new visible list to the caller, with 0 in the position argument, before
            // the final refresh.
            callBack.notify(filteredDataArray, AppConstants.CALLBACKID_CORE_RESOURCES_UPDATE_HEADERS, headers);

            // Redraws all rows from the filled list; the hashCode-based stable ids let
            // RecyclerView match existing views to items.
            notifyDataSetChanged();
        }
    }

}
