package com.galdarix.hairy.model.db;

/**
 * A row of T_Version (HRSqliteVersionDao): the schema version the local database was written with.
 */
public class VersionEntity {

    private Long id;
    private Double version;

    public VersionEntity() {
    }

    public VersionEntity(Long id, Double version) {
        this.id = id;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }
}
