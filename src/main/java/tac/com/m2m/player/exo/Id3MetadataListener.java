/*
 * ChannelPlayer wraps timed metadata in a one-entry map before calling logId3Metadata.
 */
package tac.com.m2m.player.exo;

import java.util.Map;

/**
 * Told of the timed metadata of a stream, by frame id.
 */
public interface Id3MetadataListener {

    void logId3Metadata(Map<String, Object> metadata);
}
