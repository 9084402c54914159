package app.target;

// Application environment for Target
public enum Environment2 {
	DELIVERY,
	AUTHORING,
	PREVIEW;

	// Global holder for the application environment
	private static Environment2 current = DELIVERY;

	public synchronized static Environment2 getCurrent() {
		return current;
	}

	// Updates the current application environment
	public synchronized static void setCurrent(Environment2 current) {
		Environment2.current = current;
	}
}
