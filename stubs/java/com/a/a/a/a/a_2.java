// Stand-in for the obfuscated outside library com.a.a.a: a_2 is the type of the score wall's
// SignInfo.image field, which the SDK only declares (always null), so the type has no members.
package com.a.a.a.a;

public class a_2 {
}
