// Stand-in for the MID platform's ATC arguments: argument name to value.
package com.hisun.hilib;

import java.util.HashMap;

@SuppressWarnings("serial")
public class HiATLParam extends HashMap<String, Object> {
}
