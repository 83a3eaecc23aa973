/*
 * Holds the application's switches (enabled, auto-sync, notify on change), a refresh interval and
 * a user id and API key, and stores them behind a total-length prefix. The reader uses that length
 * as a byte budget and reads the refresh interval and each string's length field only when bytes
 * remain for them, so a shorter record leaves the later fields at their defaults. Setters mark the
 * record dirty only on a real change; strings are trimmed and null becomes empty. Any two Settings
 * objects are equal and compare as 0.
 */
package unnamed;

/**
 * Application settings, persisted to a record store as a
 * {@code TaggedRecord}.
 */
public class Settings extends TaggedRecord {

	private boolean dirty;

	private boolean enabled;
	private boolean autoSync;
	private boolean notifyOnChange;
	private long refreshInterval;
	private String userId;
	private String apiKey;

	public Settings() {
		super((byte) 0);
		this.dirty = true;
		this.enabled = true;
		this.autoSync = true;
		this.notifyOnChange = true;
		// 1000 * 60 * 5 = 300000, the unit setRefreshInterval() names as milliseconds.
		this.refreshInterval = 1000 * 60 * 5;
		this.userId = "";
		this.apiKey = "";
	}

	public void reset() {
		// intentionally left empty
	}

	/**
	 * Goes through the setters, so only fields that differ from the source raise the dirty flag.
	 */
	public void copyFrom(TaggedRecord source) {
		Settings n = (Settings) source;
		setEnabled(n.isEnabled());
		setAutoSync(n.isAutoSync());
		setNotifyOnChange(n.isNotifyOnChange());
		setRefreshInterval(n.getRefreshInterval());
		setUserId(n.getUserId());
		setApiKey(n.getApiKey());
	}

	/**
	 * The user id and API key are stored trimmed, matching what serializedSize() counts.
	 */
	public int writeTo(byte[] b, int o) {
		// record length, read back as the budget of remaining bytes
		o += BinaryIo.writeInt(serializedSize(), b, o);
		// Booleans take one byte each, 1 for true and 0 for false; readFrom() treats any other
		// byte as false.
		o += BinaryIo.writeByte(enabled ? (byte) 1 : (byte) 0, b, o);
		o += BinaryIo.writeByte(autoSync ? (byte) 1 : (byte) 0, b, o);
		o += BinaryIo.writeByte(notifyOnChange ? (byte) 1 : (byte) 0, b, o);
		o += BinaryIo.writeLong(refreshInterval, b, o);
		// A blank id writes only a zero length and no string bytes.
		int l = userId.trim().length();
		o += BinaryIo.writeInt(l, b, o);
		if (l > 0) {
			o += BinaryIo.writeString(userId.trim(), b, o);
		}
		l = apiKey.trim().length();
		o += BinaryIo.writeInt(l, b, o);
		if (l > 0) {
			o += BinaryIo.writeString(apiKey.trim(), b, o);
		}
		return o;
	}

	public int readFrom(byte[] b, int o) {
		o = super.readFrom(b, o);
		int l = BinaryIo.readInt(b, o);
		o += 4;
		// l starts as the stored total and drops by each field's size, beginning with the 4 bytes
		// of the length itself, so the checks below know how much of the record is left; e.g. a
		// stored length of 7 leaves l at 0 after the booleans and skips the interval and both
		// strings.
		l -= 4;
		enabled = (1 == BinaryIo.readByte(b, o));
		o += 1;
		l -= 1;
		autoSync = (1 == BinaryIo.readByte(b, o));
		o += 1;
		l -= 1;
		notifyOnChange = (1 == BinaryIo.readByte(b, o));
		o += 1;
		l -= 1;
		if (l >= 8) {
			refreshInterval = BinaryIo.readLong(b, o);
			o += 8;
			l -= 8;
		}
		if (l >= 4) {
			int k = BinaryIo.readInt(b, o);
			o += 4;
			l -= 4;
			// A zero length leaves the current userId in place rather than clearing it.
			if (k > 0) {
				userId = BinaryIo.readString(k, b, o);
				o += k;
				l -= k;
			}
		}
		if (l >= 4) {
			int k = BinaryIo.readInt(b, o);
			o += 4;
			l -= 4;
			if (k > 0) {
				apiKey = BinaryIo.readString(k, b, o);
				o += k;
				l -= k;
			}
		}
		return o;
	}

	public int serializedSize() {
		// e.g. userId "ab" and an empty key give 4 + (3 + 8 + 4 + 2 + 4 + 0) = 25.
		return 4 + (
			1 + 1 + 1 // enabled + autoSync + notifyOnChange
			+ 8 // refreshInterval
			+ 4 + userId.trim().length()
			+ 4 + apiKey.trim().length()
		);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void clearDirty() {
		dirty = false;
	}

	public boolean equals(Object obj) {
		if (obj == this
		|| (obj != null && obj instanceof Settings)) {
			return true;
		}
		return false;
	}

	public int compareTo(Object obj) {
		return 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enable) {
		if (this.enabled != enable) {
			this.enabled = enable;
			this.dirty = true;
		}
	}

	public boolean isAutoSync() {
		return autoSync;
	}

	public void setAutoSync(boolean autoSync) {
		if (this.autoSync != autoSync) {
			this.autoSync = autoSync;
			this.dirty = true;
		}
	}

	public boolean isNotifyOnChange() {
		return notifyOnChange;
	}

	public void setNotifyOnChange(boolean notify) {
		if (this.notifyOnChange != notify) {
			this.notifyOnChange = notify;
			this.dirty = true;
		}
	}

	public long getRefreshInterval() {
		return refreshInterval;
	}

	public void setRefreshInterval(long millis) {
		if (this.refreshInterval != millis) {
			this.refreshInterval = millis;
			this.dirty = true;
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		// The value is trimmed (null becomes empty) before the comparison, so setting " x" when
		// "x" is stored does not mark the record dirty.
		if (value == null) {
			value = "";
		} else {
			value = value.trim();
		}
		if (userId == null || !userId.equals(value)) {
			userId = value;
			dirty = true;
		}
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String value) {
		if (value == null) {
			value = "";
		} else {
			value = value.trim();
		}
		if (apiKey == null || !apiKey.equals(value)) {
			apiKey = value;
			dirty = true;
		}
	}

}
