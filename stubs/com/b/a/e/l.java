// Stand-in for Glide's RequestManagerTreeNode (obfuscated name kept): marker interface.
package com.b.a.e;

public interface l {
}
