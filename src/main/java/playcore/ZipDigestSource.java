/*
 * A source of bytes whose ranges can be fed into several digests at once.
 */
package playcore;

import java.io.IOException;
import java.security.MessageDigest;

public interface ZipDigestSource {

  void updateDigests(MessageDigest[] sink, long offset, int size) throws IOException;

  long getLength();
}
