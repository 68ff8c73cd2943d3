/*
 * Holds the identity and geometry values reported for one drive index; only the index is fixed at
 * construction and every other field is filled in through setters. Availability is judged from the
 * two text identifiers alone, and toString switches on that check between a full multi-line report
 * and a one-line unavailable notice.
 */
package cn.jalvotia.util.io;

/**
 * 硬盘
 */
public class Disk {
    /**
     * Replaced by the constructor argument; no setter changes it afterwards.
     */
    private int id = -1;
    private String serialNumber = null;
    private String modelNumber = null;
    private String revisionNumber = null;
    /**
     * Numeric fields stay 0 until set, so a 0 in the report can mean either an unset field or a
     * reported zero.
     */
    private int bufferSize = 0;
    private int diskCylinders = 0;
    private int diskHeads = 0;
    private int sectorsOfTrack = 0;

    public Disk(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(String revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getDiskCylinders() {
        return diskCylinders;
    }

    public void setDiskCylinders(int diskCylinders) {
        this.diskCylinders = diskCylinders;
    }

    public int getDiskHeads() {
        return diskHeads;
    }

    public void setDiskHeads(int diskHeads) {
        this.diskHeads = diskHeads;
    }

    public int getSectorsOfTrack() {
        return sectorsOfTrack;
    }

    public void setSectorsOfTrack(int sectorsOfTrack) {
        this.sectorsOfTrack = sectorsOfTrack;
    }

    public boolean available() {
        // Revision and the numeric fields are ignored here, so a disk with only a revision number
        // still reads as unavailable.
        return this.serialNumber != null || this.modelNumber != null;
    }

    @Override
    public String toString() {
        if(available()) {
            StringBuffer b = new StringBuffer();
            b.append("Drive ").append(this.id).append(":\n");
            // A null serial, model or revision is appended as the text "null".
            b.append("\tSerialNumber: ").append(this.serialNumber).append("\n");
            b.append("\tModelNumber: ").append(this.modelNumber).append("\n");
            b.append("\tRevisionNumber: ").append(this.revisionNumber).append("\n");
            b.append("\tBufferSize: ").append(this.bufferSize).append("\n");
            b.append("\tDiskCylinders: ").append(this.diskCylinders).append("\n");
            b.append("\tDiskHeads: ").append(this.diskHeads).append("\n");
            b.append("\tSectorsOfTrack: ").append(this.sectorsOfTrack).append("\n");
            return b.toString();
        } else {
            // Only the id is shown, even if numeric fields were set.
            return new StringBuffer().append("Drive ").append(this.id).append(" is current not available.\n").toString();
        }
    }
}
