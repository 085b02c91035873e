/*
 * Records one local image as a row of the "Photostream" table, with its path, URI, import date and
 * an optional link to a FileInfo row. Deleting takes two steps: the first delete only flags the
 * row and saves it, and the second removes it and tells ImageStore. Each save reports a change
 * type to ImageStore through onBeforeSave and onSaved. The File and Uri objects are not columns;
 * they are built from the stored path and URI string on first use.
 */
package com.calralia.drive.model.entities;

import android.net.Uri;

import com.calralia.drive.store.image.ImageStore;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.common.base.Objects;

import java.io.File;
import java.util.Comparator;
import java.util.Date;

@Table(name="Photostream")
public class Image extends Entity {
	
	@Column(name = "ImportDate")
	private long mImportDate;
	@Column(name = "Uri")
	private String mUriString;
	@Column(name = "Path")
	private String mPath;
	@Column(name = "ImageId")
	private long mImageId;
	@Column(name = "FileInfoId")
	private Long mFileInfoId;
	@Column(name = "Deleted", notNull = true)
	private boolean mIsDeleted;
	
	/**
	 * Caches built on first use from mPath and mUriString; they are not persisted.
	 */
	private File mFile;
	private Uri mUri;
	
	public Image() {}

	public Image(long imageId, Uri uri, String path) {
		File f = new File(path);
		
		mImageId = imageId;
		// The import date is the file's last-modified time, which File reports as 0 when the file
		// does not exist.
		mImportDate = f.lastModified();
		mUriString = uri.toString();
		mPath = path;
		mUri = uri;
		
		// Marks the new image as changed so that the first save writes it.
		markAsChanged();
	}
	
	@Override
	public void delete() {
		if (getId() == null) {
			return;
		}
		
		if (mIsDeleted == false) {
			setDeleted(true);
			save();
		} else {
			super.delete();
			ImageStore.notifyDeleted(this);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof Image) {
			Image other = (Image)o;
			// Saved images compare by database id; when either one is unsaved, they compare by
			// path.
			if (getId() != null && other.getId() != null) {
				return getId().equals(other.getId());
			}
			return mPath.equals(other.mPath);
		}
		return false;
	}

	public File getFile() {
		if (mFile == null) {
			mFile = new File(mPath);
		}
		return mFile;
	}
	
	public Long getFileInfoId() {
		return mFileInfoId;
	}
	
	public long getImageId() {
		return mImageId;
	}
	
	public long getImportDate() {
		return mImportDate;
	}
	
	public String getPath() {
		return mPath;
	}

	public Uri getUri() {
		if (mUri == null) {
			mUri = Uri.parse(mUriString);
		}
		return mUri;
	}
	
	@Override
	public int hashCode() {
		return mPath.hashCode();
	}
	
	public boolean isDeleted() {
		return mIsDeleted;
	}

	@Override
	protected int onBeforeSave() {
		super.onBeforeSave();
		
		// change type: 2 = deleted, 0 = not yet stored, 1 = updated
		return mIsDeleted ? 2 : getId() == null ? 0 : 1;
	}

	@Override
	protected void onSaved(int changeType) {
		// ImageStore is told of the change before the base class finishes its own handling of the
		// save.
		ImageStore.notifySaved(changeType, this);
		
		super.onSaved(changeType);
	}
	
	/**
	 * Marks the {@link Image} as deleted or not deleted
	 * @param deleted Whether the {@link Image} is deleted
	 */
	public void setDeleted(boolean deleted) {
		// Marks the image as changed only when the flag really changes.
		if (deleted != mIsDeleted) {
			mIsDeleted = deleted;
			markAsChanged();
		}
	}
	
	public void setFileInfo(FileInfo fileInfo) {
		// A null fileInfo clears the link; Objects.equal treats two nulls as equal, so clearing an
		// already empty link marks nothing.
		Long fileInfoId = fileInfo != null ? fileInfo.getId() : null;
		if (Objects.equal(fileInfoId, mFileInfoId) == false) {
			mFileInfoId = fileInfoId;
			markAsChanged();
		}
	}
	
	@Override
	public String toString() {
		return String.format("%s: %s", new Date(mImportDate), mPath);
	}
	
	public static final class SortByDate implements Comparator<Image> {

		public static final SortByDate DEFAULT = new SortByDate(false);
		public static final SortByDate INVERSE = new SortByDate(true);
		
		private final boolean inverse;
		
		private SortByDate(boolean inverse) {
			this.inverse = inverse;
		}

		/**
		 * Orders by import date and then by path. With dates 100 and 200, DEFAULT returns a
		 * negative value so the older image comes first, and INVERSE returns a positive one.
		 */
		@Override
		public int compare(Image lhs, Image rhs) {
			int nResult = Double.compare(lhs.mImportDate, rhs.mImportDate);
			if (nResult == 0) {
				nResult = lhs.mPath.compareTo(rhs.mPath);
			}
			return inverse ? -nResult : nResult;
		}
		
	}
	
}
