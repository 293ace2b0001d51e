/*
 * Shows a student's uploaded documents in a vertical list and lets the user add files to a listed
 * document. The profile given to newInstance is read once in onCreate. It is then kept in
 * dataArray and in the saved state, and its upload_docs fill the list when the view is built. Row
 * events come back through notify. One kind opens the add-files dialog after a storage permission
 * check, while upload or delete events reload the list from the server through doGetUploadDocs.
 * Activity results are passed on to the open dialog.
 */
package com.lorvevan.fortesvle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_StudentProfile_UploadDocs;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.dialogs.Dialog_AddFiles;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.PermissionManager;
import com.lorvevan.fortesvle.models.request.student_profile.Request_GetUploadDocs;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile_UploadDocs;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetUploadDocs;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class Fragment_UploadDocs extends Fragment implements ICallBack, Serializable, View.OnClickListener {
	
	/**
	 * Static, so every instance shares one value. newInstance overwrites it, and onDestroy clears
	 * it only while it still points at this fragment's activity.
	 */
	public static FragmentActivity parent;
	int currentViewPagerIndex;
	public Adapter_StudentProfile_UploadDocs adapter	;
	/**
	 * Set to this fragment in onCreate and handed to the adapter and the dialog as the receiver of
	 * their events.
	 */
	ICallBack callBack;
	private TextView textview_noRecordsFound, textView_note;
	private RecyclerView recyclerView;
	private DividerItemDecoration dividerItemDecoration;
	
	Dialog_AddFiles addFilesDialog;
	/**
	 * Row from the last upload-docs event, kept in a field so the permission listener can still
	 * read it once access is granted.
	 */
	Response_GetStudentProfile_UploadDocs data;
	Response_GetStudentProfile dataArray;	
	
    /**
     * The profile travels in the arguments bundle as a Parcelable, while the activity goes into
     * the static parent rather than the bundle.
     */
    public static Fragment newInstance(int current_index,
            FragmentActivity _parent, Response_GetStudentProfile allData) {
    	Fragment_UploadDocs frag = new Fragment_UploadDocs();
        Bundle args = new Bundle();
        args.putInt("current_index", current_index);
        args.putParcelable("data", allData);
        parent = _parent;
        frag.setArguments(args);
       
        return frag;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callBack = this;
		currentViewPagerIndex = getArguments().getInt("current_index");
		// When the fragment is recreated, the arguments no longer hold the profile because it was
		// removed the first time. This then yields null, and the saved state supplies the profile
		// instead.
		dataArray = (Response_GetStudentProfile) getArguments().get("data");
		if (dataArray == null && savedInstanceState != null) {
			dataArray = (Response_GetStudentProfile) savedInstanceState.getParcelable("data");
		}
		// After this the arguments no longer hold the profile, so dataArray and the saved state
		// are the only copies this fragment keeps.
		getArguments().remove("data");
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because the arguments copy of the profile is gone after the first onCreate.
        outState.putParcelable("data", dataArray);
    }	        
	
	@Override
	public void onDestroy() {
		if (parent == getActivity()) {
			parent = null;
		}
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the container passed in is not used.
		View view = inflater.inflate(R.layout.fragment_upload_docs, null);
		init(view);
		return view;
	}

	@Override
	public void onClick(View v) {
		
		
	}
	
	private void init(View view) {
		
		textview_noRecordsFound 	= (TextView) view.findViewById(R.id.textview_noRecordsFound);
		textView_note 				= (TextView) view.findViewById(R.id.textView_note);
		recyclerView 				= (RecyclerView) view.findViewById(R.id.recycler_view);		
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);
		
        // Requires dataArray to be non-null, so a profile missing from both the arguments and the
        // saved state fails here.
        populateListView(dataArray.upload_docs);
        
        Utils.setSpanText(getActivity(), textView_note);
	}
	
	private void populateListView(List<Response_GetStudentProfile_UploadDocs> details) {

		// Dropping the previous divider first stops each reload from stacking another one on the
		// list.
		removeDecoration();
		// A null or empty list shows the no-records text instead. Otherwise a fresh adapter and
		// divider are created on every call rather than reusing the old ones.
		if (!Utils.isArrayEmpty(details)) {
			hideListView(false);
			adapter = new Adapter_StudentProfile_UploadDocs(getActivity(), callBack, details);
			dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
			recyclerView.addItemDecoration(dividerItemDecoration);
			recyclerView.setAdapter(adapter);
			
		} else {
			hideListView(true);
		}
	}	
	
	private void openAddFilesDialog(Response_GetStudentProfile_UploadDocs _data) {
		addFilesDialog = new Dialog_AddFiles(getActivity(), this, callBack, _data.ID, false);
        addFilesDialog.showDialog();		
	}

	@Override
	public void notify(final Object object, String callBackId, int functionId) {
		
		if (callBackId.equals(AppConstants.CALLBACKID_PROFILE_UPLOAD_DOCS)) {
			
			// The event object is the document row the user acted on, and its ID is what the
			// dialog receives.
			data = (Response_GetStudentProfile_UploadDocs) object; 
			
			String[] perms = PermissionManager.STORAGE_PERMISSIONS;
			
			if (PermissionManager.hasPermissions(getContext(), perms)) {
				openAddFilesDialog(data);
			} else {
				// The listener runs later, so it reads the data field rather than a local
				// variable.
				PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {

	                @Override
	                public void onPermissionsGranted(List<String> perms) {
	                	openAddFilesDialog(data);
	                }

	                @Override
	                public void onPermissionsDenied(List<String> perms) {
	                    Toast.makeText(getActivity(), "Please give permission to Add files.", Toast.LENGTH_SHORT).show();
	                }

	                @Override
	                public void onPermissionRequestRejected() {
	                	Toast.makeText(getActivity(), "Please give permission to Add files.", Toast.LENGTH_SHORT).show();
	                }
	            }, "Please give the permission" , PermissionManager.STORAGE_PERMISSIONS);	
			}
						
		} else if (callBackId.equals(AppConstants.CALLBACKID_FILE_UPLOADED) || callBackId.equals(AppConstants.QUIZ_ACTION_DELETE)) {			
			
			// An upload or a delete reloads the whole list from the server with the loader shown.
			doGetUploadDocs(true);
		}
	}

	private void doGetUploadDocs(boolean shouldShowLoader) {
		
		Request_GetUploadDocs requestJson = RequestJsonFactory.getInstance(getActivity()).                    		
				populateGetUploadDocs(); 
		
        ApiManager.getInstance(getActivity(), getContext()).
           GetUploadDocs(requestJson, shouldShowLoader, new INetworkCallBack() {

	           public void onResponse(Object bundle, String callFrom) {
	        	   
	        	   // populateListView can still switch to the no-records text if the returned
	        	   // Files list is empty.
	        	   hideListView(false);
	        	   Response_GetUploadDocs responseJson = (Response_GetUploadDocs) bundle;
	        	   populateListView(responseJson.Files);
	           }
	
	           @Override
	           public void onError(Object bundle, String callFrom) {
	        	   
	        	   Response_Error error = (Response_Error) bundle;
	        	   Toast.makeText(getActivity(), error.error_message, Toast.LENGTH_SHORT).show();
	           }

			@Override
			public void noDataAvailable(Object bundle, String callFrom) {
				
	        	// The server reports no documents, so the list is hidden and the no-records text
	        	// is shown.
	        	hideListView(true);
			}
	        }
        ); 	
    }	
	
	private void removeDecoration() {
		
		if (dividerItemDecoration != null) {
			
			recyclerView.removeItemDecoration(dividerItemDecoration);
		}
	}
	
	private void hideListView(boolean shouldHide) {
		
		if (shouldHide) {
			recyclerView.setVisibility(View.GONE);
			textview_noRecordsFound.setVisibility(View.VISIBLE);			
		} else {
			textview_noRecordsFound.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// addFilesDialog is assigned only in openAddFilesDialog, so results arriving before the
		// dialog was opened are ignored.
		if (addFilesDialog != null) {
			addFilesDialog.onActivityResult(requestCode, resultCode, data);
		}
	}
}
