/*
 * Reads drive details through native methods and packs them into a Disk for a given index; the
 * shared instance returned by get holds no state of its own.
 */
package cn.jalvotia.util.io;

public final class JDiskSerial {

    private static final JDiskSerial INSTANCE = new JDiskSerial();

    static {
        // If the library cannot be loaded, class initialisation fails, so get and disk cannot be
        // used.
        System.loadLibrary("JDiskSerial");
    }

    public static JDiskSerial get() {
        return INSTANCE;
    }

    private static native String getSerialNumber(int drive);

    private static native String getModelNumber(int drive);

    private static native String getRevisionNumber(int drive);

    private static native int getBufferSize(int drive);

    private static native int getDiskCylinders(int drive);

    private static native int getDiskHeads(int drive);

    private static native int getSectorsOfTrack(int drive);

    /**
     * 获取磁盘信息
     * <p>
     * if the Disk object contains both a null serial number and a null model number, then the drive is not available.
     */
    public Disk disk(int i) {
        // Every native call is made separately with the same index.
        Disk disk = new Disk(i);
        disk.setSerialNumber(getSerialNumber(i));
        disk.setModelNumber(getModelNumber(i));
        disk.setRevisionNumber(getRevisionNumber(i));
        disk.setBufferSize(getBufferSize(i));
        disk.setDiskCylinders(getDiskCylinders(i));
        disk.setDiskHeads(getDiskHeads(i));
        disk.setSectorsOfTrack(getSectorsOfTrack(i));
        return disk;
    }
}
