// Stand-in for the Umeng social SDK: the service's entity that its callbacks report on; it carries
// nothing the app reads.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
