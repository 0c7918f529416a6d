package app.proto.enums;

/**
 * A request message sent in a quote packet body; it knows how to turn itself into bytes.
 */
public interface ProtoRequest {

  Serializer getSerializer();

  interface Serializer {
    byte[] serialize(ProtoRequest request);
  }
}
