package app.codec;

/**
 * Null fields and null array elements are skipped on write. computeSerializedSize must follow the
 * same rule, or the computed size and the written bytes disagree.
 */
public final class ClientMessage extends ProtoMessage<ClientMessage> {

  public ClientInfo clientInfo = null;

  public String packageName = null;

  public String appVersion = null;

  public DeviceInfo deviceInfo = null;

  public ItemInfo[] items = ItemInfo.emptyArray();

  public String key = null;

  public HashInfo hash = null;

  public String[] tagNames = ProtoDefaults.EMPTY_STRINGS;

  public ExtraInfo extra = null;

  public String[] labels = ProtoDefaults.EMPTY_STRINGS;

  public String[] otherTags = ProtoDefaults.EMPTY_STRINGS;

  public ClientMessage() {
    unknownFields = null;
    cachedSize = -1;
  }

  /**
   * Fields go out in ascending number order, from 1 to 21, with the superclass output last.
   */
  @Override
  public final void writeTo(ProtoWriter output) throws ProtoWriteException {
    if (this.packageName != null) {
      output.writeString(1, this.packageName);
    }
    if (this.appVersion != null) {
      output.writeString(2, this.appVersion);
    }
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        ItemInfo element = this.items[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    if (this.tagNames != null && this.tagNames.length > 0) {
      for (int i = 0; i < this.tagNames.length; i++) {
        String element = this.tagNames[i];
        if (element != null) {
          output.writeString(6, element);
        }
      }
    }
    if (clientInfo != null) {
      // Only the int value of clientInfo is written, as field 10.
      output.writeInt32(10, clientInfo.value);
    }
    if (this.deviceInfo != null) {
      output.writeMessage(12, this.deviceInfo);
    }
    if (this.key != null) {
      output.writeString(13, this.key);
    }
    if (this.hash != null) {
      output.writeMessage(14, this.hash);
    }
    if (this.extra != null) {
      output.writeMessage(17, this.extra);
    }
    if (this.labels != null && this.labels.length > 0) {
      for (int i = 0; i < this.labels.length; i++) {
        String element = this.labels[i];
        if (element != null) {
          output.writeString(20, element);
        }
      }
    }
    if (this.otherTags != null && this.otherTags.length > 0) {
      for (int i = 0; i < this.otherTags.length; i++) {
        String element = this.otherTags[i];
        if (element != null) {
          output.writeString(21, element);
        }
      }
    }

    super.writeTo(output);
  }

  /**
   * Must count exactly the bytes writeTo emits; a field added to one method must be added to the
   * other.
   */
  @Override
  public final int computeSerializedSize() {
    // The size computed by the superclass is not counted.
    super.computeSerializedSize();
    int size = 0;
    if (this.packageName != null) {
      size += ProtoWriter.computeStringSize(1, this.packageName);
    }
    if (this.appVersion != null) {
      size += ProtoWriter.computeStringSize(2, this.appVersion);
    }
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        ItemInfo element = this.items[i];
        if (element != null) {
          size += ProtoWriter.computeMessageSize(4, element);
        }
      }
    }
    // Field 6 with wire type 2 has tag (6 << 3) | 2 = 50, which is below 128, so one varint byte
    // holds it.
    if (this.tagNames != null && this.tagNames.length > 0) {
      int dataSize = 0;
      int dataCount = 0;
      for (int i = 0; i < this.tagNames.length; i++) {
        String element = this.tagNames[i];
        if (element != null) {
          dataCount++;
          dataSize += ProtoWriter.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // +1 for field number (one byte is sufficient for wire type 2)
      size += 1 * dataCount;
    }
    if (clientInfo != null && clientInfo != null) {
      size += ProtoWriter.computeInt32Size(10, clientInfo.value);
    }
    if (this.deviceInfo != null) {
      size += ProtoSizes.computeMessageSize(12, this.deviceInfo);
    }
    if (this.key != null) {
      size += ProtoWriter.computeStringSize(13, this.key);
    }
    if (this.hash != null) {
      size += ProtoWriter.computeMessageSize(14, this.hash);
    }
    if (this.extra != null) {
      size += ProtoSizes.computeMessageSize(17, this.extra);
    }
    // Field 20 has tag (20 << 3) | 2 = 162, which is at least 128, so it needs two varint bytes.
    if (this.labels != null && this.labels.length > 0) {
      int dataSize = 0;
      int dataCount = 0;
      for (int i = 0; i < this.labels.length; i++) {
        String element = this.labels[i];
        if (element != null) {
          dataCount++;
          dataSize += ProtoWriter.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // +2 for field number (two bytes are sufficient for wire type 2)
      size += 2 * dataCount;
    }
    // Field 21 has tag (21 << 3) | 2 = 170, which also needs two varint bytes.
    if (this.otherTags != null && this.otherTags.length > 0) {
      int dataSize = 0;
      int dataCount = 0;
      for (int i = 0; i < this.otherTags.length; i++) {
        String element = this.otherTags[i];
        if (element != null) {
          dataCount++;
          dataSize += ProtoWriter.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // +2 for field number (two bytes are sufficient for wire type 2)
      size += 2 * dataCount;
    }
    return size;
  }
}
