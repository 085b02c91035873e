package com.calralia.drive.model.entities;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.calralia.drive.transfer.FileChanges;
import com.calralia.drive.transfer.TransferScheduler;
import com.calralia.drive.data.FileInfoProvider;
import com.calralia.drive.files.FileInfos;
import com.calralia.drive.files.FileStatus;
import com.calralia.drive.files.state.FileStates;
import com.calralia.drive.store.image.ImageStore;
import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.session.SessionManager;
import com.calralia.drive.location.FileLocations;
import com.calralia.drive.location.FileNames;
import com.calralia.drive.location.LocationType;
import com.calralia.drive.util.format.DirectoryLabels;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.File;
import java.net.URLConnection;
import java.text.Normalizer;
import java.util.Comparator;
import java.util.Locale;

/**
 * Describes a file as it is located on the device. Contains information like hashcode and dirty-state.
 *
 */
@Table(name = "FileInfo")
public class FileInfo extends Entity implements FileInfoProvider {
  public static final String CONTENT_TYPE_FALLBACK = "application/octet-stream";
  public static final String DRIVE_META_NAME = ".drive-meta";

  @Column(indexGroups = "ParentId", name = "ParentId")
  private Long mParentId;
  @Column(indexGroups = "RootId", name = "RootId")
  private String mRootId;
  @Column(name = "UserId", indexGroups = "Get", notNull = true)
  private String mUserId;
  @Column(name = "Directory", indexGroups = "Get", notNull = true)
  private volatile String mDirectory;
  @Column(name = "FileName", indexGroups = "Get")
  private volatile String mFileName;
  @Column(name = "Path", notNull = true)
  private String mPath;
  @Column(name = "FileSize", notNull = true)
  private long mFileSize;
  @Column(name = "ReceivedBytes", notNull = true)
  private volatile long mReceivedBytes;
  @Column(name = "Deleted", notNull = true)
  private volatile boolean mIsDeleted;
  @Column(name = "ContentType")
  private String mContentType;
  @Column(name = "Hashcode", length = 32)
  private volatile String mHashcode;
  @Column(name = "LocalHashcode", length = 32)
  private String mLocalHashcode;
  @Column(name = "SyncType", notNull = true)
  private volatile int mSyncType;
  @Column(name = "SyncRule", notNull = true)
  private volatile int mSyncRule;
  @Column(name = "OfflineAvailability", notNull = true)
  private int mOfflineAvailability;
  @Column(name = "CreationDate", notNull = true)
  private long mCreationDate;
  @Column(name = "LastModified", notNull = true)
  private long mLastModified;
  @Column(name = "LastUsedDate", notNull = true)
  private long mLastUsedDate;
  @Column(name = "ThumbnailUrl")
  private String mThumbnailUrl;
  @Column(name = "PreviewUrl")
  private String mPreviewUrl;
  @Column(name = "AssetURI")
  private String mAssetURI;

  private File mFile;

  public FileInfo() {
  }

  public static boolean available(FileInfo fileInfo) {
    return fileInfo != null ? fileInfo.available() : false;
  }

  public static boolean exists(FileInfo fileInfo) {
    return fileInfo != null ? fileInfo.exists() : false;
  }

  public static String getContentType(File file) {
    MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
    Uri uri = Uri.fromFile(file);
    // The URI is lower-cased before the extension lookup, because MimeTypeMap expects lower-case
    // extensions. For example "A.PDF" resolves like "a.pdf".
    String uriAsString = uri.toString().toLowerCase(Locale.ENGLISH);
    String extension = MimeTypeMap.getFileExtensionFromUrl(uriAsString);
    String mimeType = mimeMap.getMimeTypeFromExtension(extension);
    if (null == mimeType) {
      mimeType = URLConnection.guessContentTypeFromName(uriAsString);
    }
    // An extension that neither lookup knows gives a synthetic type, e.g. "x.foo" gives
    // "application/foo". Only a name without any extension falls back to octet-stream.
    if (null == mimeType && false == TextUtils.isEmpty(extension)) {
      mimeType = "application/" + extension;
    }
    return null != mimeType ? mimeType : CONTENT_TYPE_FALLBACK;
  }

  /**
   * Prepares a FileInfo object for the move to the specified location and returns the result. Neither the given nor the
   * returned FileInfo is persisted.
   * @param fileInfo The FileInfo to move
   * @param newLocation The DirectoryLocation.
   * @return The moved FileInfo, not persisted
   */
  public static FileInfo prepareAndGetMoveTarget(FileInfo fileInfo, String newLocation) {
    FileInfo movedInfo = new FileInfo();
    String targetDirectory = FileLocations.getTargetDirectory(fileInfo, newLocation);
    File targetFile = FileLocations.getTargetFile(fileInfo, newLocation);

    movedInfo.mFile = targetFile;
    movedInfo.mParentId = FileLocations.getParentId(fileInfo.getRootId(), targetDirectory, fileInfo.getFileName());
    movedInfo.mRootId = fileInfo.getRootId();
    movedInfo.mDirectory = targetDirectory;
    movedInfo.mFileName = fileInfo.getFileName();
    movedInfo.mPath = movedInfo.mFile.getAbsolutePath();

    return movedInfo;
  }

  /**
   * Prepares a FileInfo object for the rename to the desired filename and returns the result. Neither the given nor the
   * returned FileInfo is persisted.
   * @param fileInfo The FileInfo to rename
   * @param newFileName The new file name
   * @return The new FileInfo object but not persisted
   */
  public static FileInfo prepareAndGetRenameTarget(FileInfo fileInfo, String newFileName) {
    FileInfo renamedFileInfo = new FileInfo();
    // The rename stays inside the current parent directory. For a directory, the new name is in
    // the directory value, and the file name stays null.
    String targetPath = FileNames.join(fileInfo.getFile().getParent(), newFileName);
    File newFile = new File(targetPath);
    renamedFileInfo.mFile = newFile;
    renamedFileInfo.mParentId = fileInfo.getParentId();
    renamedFileInfo.mRootId = fileInfo.getRootId();
    if (fileInfo.isDirectory()) {
      renamedFileInfo.mDirectory = TransferScheduler.getDirectory(renamedFileInfo.mFile);
      renamedFileInfo.mFileName = fileInfo.getFileName();
    } else {
      renamedFileInfo.mDirectory = fileInfo.getDirectory();
      renamedFileInfo.mFileName = newFileName;
    }
    renamedFileInfo.mPath = renamedFileInfo.mFile.getAbsolutePath();
    return renamedFileInfo;

  }

  /**
   * Restores and saves the {@link #DRIVE_META_NAME} file of this directory.
   */
  private void restoreMetaFile() {
    for (FileInfo childFileInfo : FileInfos.findChildren(this, true)) {
      if (childFileInfo.isMetaFile()) {
        childFileInfo.restore();
        childFileInfo.save();
      }
    }
  }

  private void setContentType(String contentType) {
    if (TextUtils.equals(contentType, mContentType)) {
      return;
    }
    mContentType = contentType;
    markAsChanged();
  }

  private void setLastModified(long lastModified) {
    if (lastModified == this.mLastModified) {
      return;
    }
    this.mLastModified = lastModified;
    markAsChanged();
  }

  private void setLastUsedDate(long lastUsedDate) {
    if (lastUsedDate == this.mLastUsedDate) {
      return;
    }
    this.mLastUsedDate = lastUsedDate;
    markAsChanged();
  }

  private void setPreviewUrl(String previewUrl) {
    if (TextUtils.equals(previewUrl, this.mPreviewUrl)) {
      return;
    }
    this.mPreviewUrl = previewUrl;
    markAsChanged();
  }

  private void setThumbnailUrl(String thumbnailUrl) {
    if (TextUtils.equals(thumbnailUrl, this.mThumbnailUrl)) {
      return;
    }

    this.mThumbnailUrl = thumbnailUrl;
    markAsChanged();
  }

  private void updateContentType(File file) {
    if (file.exists() == false || file.isDirectory()) {
      return;
    }

    mContentType = getContentType(file);
  }

  private void updateFileSize(File file) {
    if (false == file.exists() || file.isDirectory()) {
      return;
    }
    mFileSize = file.length();
  }

  /**
   * Sets the hashcode to the current one of the file and resets the sync type, unless the file is pending, busy or in
   * error state.
   * @return Whether or not the hashcodes were acknowledged
   */
  public boolean acknowledge() {
    // The hashcode is only acknowledged when no transfer is pending or running and no error is
    // recorded. Otherwise false is returned and nothing changes.
    boolean isPending = FileStatus.isPending(this);
    boolean isBusy = FileStatus.isBusy(this);
    boolean isError = FileStates.hasError(this);
    if (isPending || isBusy || isError) {
      return false;
    }

    // The hashcode is computed before any field is modified. Sync type 0 and the new hashcode are
    // then set together.
    String hashcode = TransferScheduler.computeHashcode(this);
    setSyncType(0);
    setHashcode(hashcode);
    return true;
  }

  public void copyFrom(FileInfo sourceInfo) {
    mSyncType = sourceInfo.mSyncType;
    mSyncRule = sourceInfo.mSyncRule;
    mFileSize = sourceInfo.getFileSize();
    mReceivedBytes = sourceInfo.mReceivedBytes;
    mContentType = sourceInfo.getContentType();
    mUserId = sourceInfo.getUserId();
    mRootId = sourceInfo.getRootId();
    mHashcode = sourceInfo.mHashcode;
    mLocalHashcode = sourceInfo.mLocalHashcode;
    mOfflineAvailability = sourceInfo.mOfflineAvailability;
    mCreationDate = sourceInfo.mCreationDate;
    // The last-modified time is read from the source's file on disk. File.lastModified() returns 0
    // when the file is missing, and in that case the stored value is used below.
    mLastModified = sourceInfo.getFile().lastModified();
    mLastUsedDate = sourceInfo.mLastUsedDate;

    if (mLastModified == 0) {
      mLastModified = sourceInfo.mLastModified;
    }

    mThumbnailUrl = sourceInfo.mThumbnailUrl;
    mPreviewUrl = sourceInfo.mPreviewUrl;

    markAsChanged();
  }

  @Override
  public void delete() {
    // The record is flagged as deleted before the children, the file on disk and the entity are
    // handled. onBeforeSave maps the flag to the delete operation, 2.
    setDeleted(true);
    if (isDirectory()) {
      // Children are deleted recursively, depth first, before this directory's own file and
      // record.
      for (FileInfo child : FileInfos.getChildren(this, true)) {
        child.delete();
      }
    }

    File file = getFile();
    if (file.exists()) {
      org.apache.commons.io.FileUtils.deleteQuietly(file);
    }

    super.delete();
    ImageStore.remove(this);
  }

  public void deleteLocalFile() {
    if (isDirectory()) {
      return;
    }

    // Only content is dropped. The record keeps its hashcode, so available() turns false
    // afterwards while the entry itself stays listed.
    setSyncRule(-2);
    setReceivedBytes(0);

    org.apache.commons.io.FileUtils.deleteQuietly(getFile());
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (o == this) {
      return true;
    }
    if (o instanceof FileInfo) {
      FileInfo other = (FileInfo) o;

      // Persisted records compare by id. If either side has no id, they fall back to comparing the
      // path. hashCode always uses the path, so two records with equal ids but different paths are
      // equal while their hash codes can differ.
      if (getId() != null && other.getId() != null) {
        return getId().equals(other.getId());
      }
      return mPath.equals(other.mPath);
    }
    return false;
  }

  public boolean exists() {
    return getFile().exists();
  }

  public long getCreationDate() {
    // An existing file reports its modification time as its creation date. The stored value is
    // used only when the file is missing.
    if (exists()) {
      return getFile().lastModified();
    }
    return mCreationDate;
  }

  public String getDirectory() {
    return mDirectory;
  }

  public File getFile() {
    if (mFile == null) {
      mFile = new File(mPath);
    }
    return mFile;
  }

  public String getFileName() {
    return mFileName;
  }

  public long getFileSize() {
    // Directories always report 0. For files, the size on disk wins over the stored size, which is
    // then only a fallback for files that are not present.
    if (isDirectory()) {
      return 0l;
    } else {
      File file = getFile();
      if (file.exists()) {
        return file.length();
      }
    }
    return mFileSize;
  }

  public String getHashcode() {
    return mHashcode;
  }

  public long getLastModified() {
    if (exists()) {
      return getFile().lastModified();
    }
    return mLastModified;
  }

  public long getLastUsedDate() {
    return mLastUsedDate;
  }

  /**
   * Returns the local hashcode for the file.
   * @return The local hashcode for the File
   */
  public String getLocalHashcode() {
    return mLocalHashcode;
  }

  /**
   * Returns the filename for a local {@link FileInfo} object.
   * @return The filename
   */
  public String getLocalName() {
    // Meta files report their stored name, because their file on disk can have a different name
    // than mFileName.
    if (isMetaFile()) {
      return mFileName;
    } else {
      return getFile().getName();
    }
  }

  /**
   * Returns either the filename for entities or the directory for directories.
   * @return Either the filename or the directory
   */
  public String getName() {
    if (isDirectory()) {
      return getDirectory();
    }
    return getFileName();
  }

  public String getParentDirectory() {
    String serverDrivePath = FileNames.getBaseDirectory(LocationType.Files, getRootId()).getPath();
    File parentDirectory = getFile();
    String parentPath = "";
    if (parentDirectory != null) {
      parentPath = parentDirectory.getParent();
    }
    // The base directory prefix is stripped by a plain text replace, so every occurrence of it is
    // removed and not just the leading one. getFile() never returns null here, so the null check
    // never applies.
    return parentPath.replace(serverDrivePath, "");
  }

  public Long getParentId() {
    return mParentId;
  }

  public String getPath() {
    return mPath;
  }

  public String getPreviewUrl() {
    return mPreviewUrl;
  }

  public long getReceivedBytes() {
    return mReceivedBytes;
  }

  /**
   * Returns either the root identifier of this {@link FileInfo}, or the private folder identifier as default.
   * @return The root identifier
   */
  public String getRootId() {
    // A null root id is never stored by this getter. It only falls back to the private folder's
    // root on read.
    return null != mRootId ? mRootId : FolderIdentifiers.getRootId(FolderKind.Private);
  }

  /**
   * Gets the sync rule for this file.
   * @return The sync rule
   */
  public int getSyncRule() {
    return mSyncRule;
  }

  /**
   * Gets the sync type for this file.
   * @return The sync type
   */
  public int getSyncType() {
    return mSyncType;
  }

  public String getThumbnailUrl() {
    return mThumbnailUrl;
  }

  public String getUserId() {
    return mUserId;
  }


  @Override
  public FileInfo getFileInfo() {
    return this;
  }

  public boolean hasFileInfo() {
    return true;
  }


  @Override
  public int hashCode() {
    // This throws if mPath is null, which is only the case for the no-argument constructor before
    // any path is set.
    return mPath.hashCode();
  }


  public boolean isContentPresent() {
    return exists();
  }

  public boolean isDeleted() {
    return mIsDeleted;
  }

  @Override
  public boolean isDirectory() {
    // A null file name is the only marker of a directory, so setFileName(null) turns a record into
    // a directory.
    return mFileName == null;
  }

  public boolean isFile() {
    return !isDirectory();
  }

  public boolean isHeicImage() {
    return "image/heic".equals(mContentType);
  }

  public boolean isMetaFile() {
    return DRIVE_META_NAME.equals(mFileName);
  }

  public boolean isOfflineAvailable() {
    return mOfflineAvailability == 1;
  }

  /**
   * Returns whether or not this file is in synchronized state.
   * @return true if this {@link FileInfo} is synchronized with the server.
   */
  public boolean isSynchronized() {
    return mHashcode != null;
  }

  /**
   * Returns whether or not this file's status is "unsynchcronized".
   * @return true if the current hashcode is not synchronized.
   *
   * @see #isSynchronized()
   */
  public boolean isUnsynchronized() {
    return false == isSynchronized();
  }

  public boolean needsUpdate(ItemMetaData metaData) {
    if (metaData == null) {
      return true;
    }
    String contentType = metaData.getContentType();
    String previewUrl = metaData.getPreviewUrl();
    String thumbnailUrl = metaData.getThumbnailUrl();

    return TextUtils.equals(getContentType(), contentType) == false
        || TextUtils.equals(getPreviewUrl(), previewUrl) == false
        || TextUtils.equals(getThumbnailUrl(), thumbnailUrl) == false;
  }

  @Override
  protected int onBeforeSave() {
    super.onBeforeSave();

    // 2 = delete, 0 = insert, 1 = update
    if (mIsDeleted) {
      return 2;
    }
    return getId() == null ? 0 : 1;
  }

  @Override
  protected void onSaved(int flags) {
    // ImageStore is notified before the base class finishes its save handling.
    ImageStore.notifySaved(flags, this);
    super.onSaved(flags);
  }

  public void resetLocalHashcode() {
    resetLocalHashcode(true);
  }

  /**
   * Undoes the deletion of this {@link FileInfo}. For directories the {@link #DRIVE_META_NAME} file is restored as well.
   */
  public void restore() {
    if (isDeleted() == false) {
      return;
    }

    setSyncType(0);
    setDeleted(false);

    if (isDirectory()) {
      restoreMetaFile();
    }
  }

  /* >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Setter <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< */

  public void setAssetURI(String assetURI) {
    // This throws on a null argument, unlike the other setters, which accept null through
    // TextUtils.equals.
    if (assetURI.equals(this.mAssetURI)) {
      return;
    }
    this.mAssetURI = assetURI;
    markAsChanged();
  }

  public void setDeleted(boolean isDeleted) {
    if (isDeleted == mIsDeleted) {
      return;
    }
    mIsDeleted = isDeleted;

    markAsChanged();
  }

  public void setDirectory(String directory) {
    if (TextUtils.equals(directory, mDirectory)) {
      return;
    }
    mDirectory = directory;
    markAsChanged();
  }

  public void setFileName(String fileName) {
    if (TextUtils.equals(fileName, mFileName)) {
      return;
    }
    mFileName = fileName;
    markAsChanged();
  }

  public void setFileSize(long fileSize) {
    if (fileSize == mFileSize) {
      return;
    }

    mFileSize = fileSize;
    markAsChanged();
  }

  public void setHashcode(String hashcode) {
    if (TextUtils.equals(hashcode, mHashcode)) {
      return;
    }
    mHashcode = hashcode;
    markAsChanged();
  }

  /**
   * Sets the local hashcode.
   * @param localHashcode Local hashcode to set or null.
   */
  public void setLocalHashcode(String localHashcode) {
    if (TextUtils.equals(localHashcode, mLocalHashcode)) {
      return;
    }
    mLocalHashcode = localHashcode;
    markAsChanged();
  }

  public void setOfflineAvailable(boolean isAvailable) {
    int dbValue = isAvailable ? 1 : 0;
    if (dbValue == mOfflineAvailability) {
      return;
    }
    mOfflineAvailability = dbValue;
    // Turning offline availability off also deletes the local content, and that sets sync rule -2
    // and zero received bytes.
    if (isAvailable == false) {
      deleteLocalFile();
    }

    markAsChanged();
  }

  public void setReceivedBytes(long bytes) {
    if (bytes == mReceivedBytes) {
      return;
    }

    mReceivedBytes = bytes;
    markAsChanged();

    // Every real change of the byte count notifies ImageStore, even before the record is saved.
    ImageStore.notifyChanged(this, true);
  }

  public void setSyncRule(int syncRule) {
    if (syncRule == mSyncRule) {
      return;
    }
    mSyncRule = syncRule;
    markAsChanged();
  }

  public void setSyncType(int syncType) {
    if (syncType == mSyncType) {
      return;
    }
    mSyncType = syncType;
    markAsChanged();
  }

  @Override
  public String toString() {
    return getFile().getPath() + " [" + mLocalHashcode + "|" + mHashcode + "]  (" + (mIsDeleted ? 1 : 0) + ")" + "\n" + FileNames.join(mDirectory, mFileName) + "\n"
        + org.apache.commons.io.FileUtils.byteCountToDisplaySize(getFileSize());
  }

  /**
   * Updates the location, dates and size of this {@link FileInfo} from the specified command.
   * @param rootId The root identifier
   * @param command The command to apply on the specified file
   *
   * @see #update(File)
   */
  public void update(String rootId, ICommand command) {
    File newFile = TransferScheduler.resolveCommandFile(rootId, command);
    File oldFile = getFile();
    if (null == newFile) {
      return;
    }
    // A meta file that really changes location is not renamed on disk here. FileChanges handles
    // its move, and then only the reference is swapped. A regular file, or a meta file whose
    // location is unchanged, is renamed only when the two files differ (Objects.equals).
    if (false == isMetaFile() || java.util.Objects.equals(oldFile, newFile)) {
      if (false == java.util.Objects.equals(oldFile, newFile)) {
        // mFile is renamed and not oldFile. They are the same object, because getFile() above has
        // initialised mFile. The rename result is ignored, so mPath is updated even if the rename
        // fails.
        mFile.renameTo(newFile);
        mFile = newFile;
      }
    } else {
      FileChanges.handleMetaFileMove(this);
      mFile = newFile;
    }
    // The size, dates and deleted flag come from the command, and the received bytes restart at 0.
    // The new content counts as not yet downloaded.
    mPath = newFile.getAbsolutePath();
    mCreationDate = command.getCreationDate();
    mLastModified = command.getLastModified();
    mFileSize = command.getTotalLength();
    mReceivedBytes = 0;
    mIsDeleted = false;

    markAsChanged();
  }

  /**
   * Updates the lastModified date to the current time.
   */
  public void updateLastModified() {
    long currentTime = System.currentTimeMillis();

    setLastModified(currentTime);
    if (exists()) {
      getFile().setLastModified(currentTime);
    }

    // The change is propagated upwards: each file refreshes its directory record. A directory
    // itself stops the recursion.
    if (isFile()) {
      FileInfo fileDirectoryFileInfo = FileInfos.getDirectoryInfo(this);
      if (fileDirectoryFileInfo != null) {
        fileDirectoryFileInfo.updateLastModified();
      }
    }
  }

  public void updateLastUsedDate() {
    setLastUsedDate(System.currentTimeMillis());
  }

  public void update(ItemMetaData metaDataDateSet) {
    if (metaDataDateSet == null) {
      setContentType(null);
    } else {
      setPreviewUrl(metaDataDateSet.getPreviewUrl());
      setContentType(metaDataDateSet.getContentType());
      setThumbnailUrl(metaDataDateSet.getThumbnailUrl());
    }

    // A content type that is still missing or empty is derived from the file name, so directories
    // and metadata without a type still get a guess.
    if (TextUtils.isEmpty(mContentType)) {
      setContentType(getContentType(getFile()));
    }
  }

  public void update(File file) {
    mFile = file;
    mPath = file.getAbsolutePath();

    updateContentType(file);

    // Location and name are taken from the file only for unsaved or unsynchronized records. Once a
    // record is both persisted and hashed, its server-side directory and name are kept.
    if (getId() == null || getHashcode() == null) {
      mDirectory = TransferScheduler.getDirectory(file);
      mFileName = isFile() ? file.getName() : null;
    }

    mLocalHashcode = TransferScheduler.computeLocalHashcode(file);
    mCreationDate = file.lastModified();
    // This also writes the current time to the file on disk, and it walks up to the parent
    // directory record. mCreationDate above still holds the previous file time.
    updateLastModified();

    updateFileSize(file);

    // A file scanned from disk counts as fully received. updateFileSize leaves mFileSize unchanged
    // for directories or missing files.
    mReceivedBytes = mFileSize;
    // Sync type 3 is only set for records that were synchronized before and whose content changed
    // since then. Otherwise the current sync type is kept.
    if (mHashcode != null) {
      if (FileStates.hasChanged(this)) {
        mSyncType = 3;
      }
    }

    mIsDeleted = false;

    markAsChanged();
  }

  public FileInfo(File file) {
    mRootId = FileNames.getRootId(file);
    mFile = file;
    mFileName = file.isFile() ? file.getName() : null;
    mDirectory = TransferScheduler.getDirectory(file);
    mParentId = FileLocations.getParentId(mRootId, mDirectory, mFileName);
    mUserId = SessionManager.getInstance().getUserId();
    mPath = file.getAbsolutePath();
    mContentType = file.isFile() ? getContentType(file) : null;
    mLocalHashcode = TransferScheduler.computeLocalHashcode(file);
    mCreationDate = file.lastModified();
    mLastModified = file.lastModified();
    mFileSize = file.isFile() ? file.length() : 0;
    mReceivedBytes = mFileSize;
  }

  /**
   * Initializes this filerecord from the specified version.
   * @param version The version that describes this file
   */
  public FileInfo(String rootId, ICommand command, Version version) {
    // The version's directory takes precedence over the command's, and the root "/" is used when
    // both are null.
    String dir = version.directory != null ? version.directory : command.getDirectory();
    if (null == dir) {
      dir = "/";
    }
    mFile = TransferScheduler.resolveFile(rootId, version, dir);
    mParentId = FileLocations.getParentId(rootId, dir, version.fileName);
    mUserId = SessionManager.getInstance().getUserId();
    mRootId = rootId;
    mPath = mFile.getAbsolutePath();
    mDirectory = dir;
    mFileName = version.fileName;
    mCreationDate = command.getCreationDate();
    mLastModified = command.getLastModified();
    mFileSize = command.getTotalLength();
    mReceivedBytes = 0;
  }

  /**
   * Checks if the file exists on the device or has no hashcode yet.
   * @return true if this file exists on the device or has no hashcode
   */
  public boolean available() {
    // A record without a hashcode has never been synced, so it counts as available even without a
    // local file.
    return getFile().exists() || mHashcode == null;
  }

  /**
   * Resets the local hashcode. If "save" is true, the FileInfo will be persisted afterwards.
   * @param save Whether or not FileInfo should be saved
   */
  public void resetLocalHashcode(boolean save) {
    if (mLocalHashcode != null) {
      setLocalHashcode(null);
      if (save) {
        save();
      }
    }
  }

  @Override
  public String getContentType() {
    if (isDirectory()) {
      return null;
    }
    return mContentType;
  }

  public static final class SortByOpened extends SortBase {
    public static final SortByOpened DEFAULT = new SortByOpened(false);
    public static final SortByOpened INVERSE = new SortByOpened(true);

    private SortByOpened(boolean inverse) {
      super(inverse);
    }

    @Override
    protected long getValue(FileInfo file) {
      return file.getLastUsedDate();
    }
  }

  public static final class SortByModification extends SortBase {
    public static final SortByModification DEFAULT = new SortByModification(false);
    public static final SortByModification INVERSE = new SortByModification(true);

    private SortByModification(boolean inverse) {
      super(inverse);
    }

    @Override
    protected long getValue(FileInfo file) {
      return file.getLastModified();
    }
  }


  public static final class SortByCreation extends SortBase {
    public static final SortByCreation DEFAULT = new SortByCreation(false);
    public static final SortByCreation INVERSE = new SortByCreation(true);

    private SortByCreation(boolean inverse) {
      super(inverse);
    }

    @Override
    protected long getValue(FileInfo file) {
      return file.getCreationDate();
    }
  }

  public static final class SortBySize extends SortBase {
    public static final SortBySize DEFAULT = new SortBySize(false);
    public static final SortBySize INVERSE = new SortBySize(true);

    private SortBySize(boolean inverse) {
      super(inverse);
    }

    @Override
    protected long getValue(FileInfo file) {
      return file.getFileSize();
    }
  }


  public static final class SortByFileName implements Comparator<FileInfo> {
    public static final SortByFileName DEFAULT = new SortByFileName(false);
    public static final SortByFileName INVERSE = new SortByFileName(true);
    private final boolean inverse;

    private SortByFileName(boolean inverse) {
      this.inverse = inverse;
    }

    @Override
    public int compare(FileInfo lhs, FileInfo rhs) {
      // Directories come before files whatever the inverse flag is, because the flag is applied
      // only to the label comparison below.
      if (lhs.isDirectory() && rhs.isFile()) {
        return -1;
      } else if (lhs.isFile() && rhs.isDirectory()) {
        return 1;
      }

      int result = DirectoryLabels.getLabel(lhs).compareToIgnoreCase(DirectoryLabels.getLabel(rhs));
      return inverse ? -result : result;
    }
  }

  private static abstract class SortBase implements Comparator<FileInfo> {
    private final boolean inverse;

    private SortBase(boolean inverse) {
      this.inverse = inverse;
    }

    @Override
    public int compare(FileInfo lhs, FileInfo rhs) {
      // Directories always sort before files. The inverse flag is applied after this check in
      // SortByFileName, but here it is applied to the whole result, so an inverse sort puts files
      // first.
      if (lhs.isDirectory() && rhs.isFile()) {
        return -1;
      } else if (lhs.isFile() && rhs.isDirectory()) {
        return 1;
      }

      long lhsValue = getValue(lhs);
      long rhsValue = getValue(rhs);

      // The result is reduced to -1, 0 or 1 rather than narrowed from long to int, because a cast
      // of a large long difference could lose the sign.
      long result = Long.compare(lhsValue, rhsValue);
      int intResult = 0;
      if (result > 0) {
        intResult = 1;
      } else if (result < 0) {
        intResult = -1;
      }
      // Equal values fall back to the name order, so the sort is stable by name. That fallback
      // always runs ascending, and it is then flipped together with the rest when inverse is set.
      if (intResult == 0) {
        intResult = FileInfo.SortByFileName.DEFAULT.compare(lhs, rhs);
      }
      return inverse ? -intResult : intResult;
    }

    protected abstract long getValue(FileInfo file);
  }

  public static final class Sort implements Comparator<FileInfo> {
    public static final Sort DEFAULT = new Sort();

    private Sort() {
    }

    /**
     * Compares its two arguments for order. Returns a negative integer, zero, or a positive integer as the first argument is less than,
     * equal to, or greater than the second.
     * <p>
     * The implementor must ensure that <tt>sgn(compare(x, y)) == -sgn(compare(y, x))</tt> for all <tt>x</tt> and <tt>y</tt>. (This implies
     * that <tt>compare(x, y)</tt> must throw an exception if and only if <tt>compare(y, x)</tt> throws an exception.)
     * <p>
     * The implementor must also ensure that the relation is transitive: <tt>((compare(x, y)&gt;0) &amp;&amp; (compare(y, z)&gt;0))</tt>
     * implies <tt>compare(x, z)&gt;0</tt>.
     * <p>
     * Finally, the implementor must ensure that <tt>compare(x, y)==0</tt> implies that <tt>sgn(compare(x, z))==sgn(compare(y, z))</tt> for
     * all <tt>z</tt>.
     * <p>
     * It is generally the case, but <i>not</i> strictly required that <tt>(compare(x, y)==0) == (x.equals(y))</tt>. Generally speaking, any
     * comparator that violates this condition should clearly indicate this fact. The recommended language is "Note: this comparator imposes
     * orderings that are inconsistent with equals."
     * @param lhs The first object to be compared.
     * @param rhs The second object to be compared.
     * @return a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
     * @throws NullPointerException if an argument is null and this comparator does not permit null arguments
     * @throws ClassCastException if the arguments' types prevent them from being compared by this comparator.
     */
    @Override
    public int compare(FileInfo lhs, FileInfo rhs) {
      // Names are NFC-normalised first so that a precomposed and a decomposed spelling of the same
      // accented name compare equal. Comparison is by raw code unit value, so it is case sensitive
      // and not locale aware, unlike SortByFileName.
      int comparison;
      String lhsFileName = Normalizer.normalize(lhs.getLocalName(), Normalizer.Form.NFC);
      String rhsFileName = Normalizer.normalize(rhs.getLocalName(), Normalizer.Form.NFC);
      int length = Math.min(lhsFileName.length(), rhsFileName.length());
      for (int i = 0; i < length; i++) {
        // The difference of two char values always fits in an int, so subtraction cannot overflow
        // here. Surrogate pairs are compared by their high surrogate at index i, because i
        // advances by one unit and not by one code point.
        comparison = lhsFileName.codePointAt(i) - rhsFileName.codePointAt(i);
        if (comparison != 0) {
          return comparison;
        }
      }
      // On equal prefixes the shorter name sorts first, e.g. "a.txt" (5) before "a.txt1" (6) gives
      // -1.
      return lhsFileName.length() - rhsFileName.length();
    }
  }

  public static final int GROUP_BY_NAME = 1;

  public static final int GROUP_BY_SIZE = 2;

  public static final int GROUP_BY_CREATE = 3;

  public static final int GROUP_BY_MODIFY = 4;

  public static final int GROUP_BY_OPEN = 5;

  public static final int GROUP_BY_DEFAULT = 6;

}
