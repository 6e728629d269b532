package unnamed;

/**
 * What a renderer reports about the device it runs on (RenderContext3.getStateSnapshot; the
 * "renderer" console command prints it): vendor id, renderer name, version, device and driver
 * version. The numbers are kept scrambled like every int and long field.
 */
public class CurrentState {

	/**
	 * Vendor id.
	 */
	final int sourceId;

	/**
	 * Renderer name.
	 */
	final String label;

	/**
	 * Version.
	 */
	final int slot;

	/**
	 * Device description.
	 */
	final String text;

	/**
	 * Driver version.
	 */
	final long timestamp;

	CurrentState(int vendorId, String name, int version, String device, long driverVersion) {
		this.sourceId = vendorId * -1330036297;
		this.label = name;
		this.slot = version * 873194231;
		this.text = device;
		this.timestamp = driverVersion * 6976167124669227393L;
	}
}
