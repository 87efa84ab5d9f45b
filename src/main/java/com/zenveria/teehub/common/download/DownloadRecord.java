/*
 * Room entity for the download_records table: a plain bean whose fields Room maps to columns by
 * name unless ColumnInfo renames them. The DAO filters by group_name, sorts by created_at, and
 * matches updates and deletes by id.
 */
package com.zenveria.teehub.common.download;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Arrays;
import java.util.List;

/**
 * One downloaded file, a row of download_records. The id is FileDownloader's id for url and path.
 * groupName "item" is a single download; "group" is a group's tile, whose type holds the group
 * name; any other groupName is the group a batch download put the file in.
 */
@Entity(tableName = "download_records", indices = {@Index("group_name")})
public class DownloadRecord {
    /**
     * The groups the download manager lists: single downloads and group tiles.
     */
    public static final List<String> GROUP_LIST_DEFAULT = Arrays.asList("item", "group");

    // Not generated: the caller supplies it, and inserting a second record with the same id
    // replaces the first, because the DAO inserts with REPLACE.
    @PrimaryKey
    private int id;

    // Not a constructor argument, so a new record has no name until setName.
    private String name;

    private String path;

    private String url;

    private String thumbnail;

    // Indexed because every list query of the DAO filters on this column.
    @ColumnInfo(name = "group_name")
    private String groupName;

    private String type;

    // Defaults to the moment the object is built. When Room reads a row it sets the stored value
    // through setCreatedAt, so the default counts only for new records.
    @ColumnInfo(name = "created_at")
    private long createdAt = System.currentTimeMillis();

    // False for every new record; only setFinish changes it.
    private boolean finish;

    /**
     * The page the media was downloaded from.
     */
    private String link;

    /**
     * Whether the file lies in the app's private Pictures dir rather than the public one.
     */
    @ColumnInfo(name = "private_path", defaultValue = "0")
    private boolean privatePath;

    // Room also reads rows through this constructor, matching its parameter names to fields; name,
    // createdAt and finish are then filled through their setters.
    public DownloadRecord(int id, String link, String url, String path, String thumbnail, String groupName, String type,
                          boolean privatePath) {
        this.id = id;
        this.link = link;
        this.url = url;
        this.path = path;
        this.thumbnail = thumbnail;
        this.groupName = groupName;
        this.type = type;
        this.privatePath = privatePath;
    }

    public int getId() {
        return id;
    }

    // The DAO matches updates and deletes by id, so changing it points the record at another row.
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isPrivatePath() {
        return privatePath;
    }

    public void setPrivatePath(boolean privatePath) {
        this.privatePath = privatePath;
    }
}
