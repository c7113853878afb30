/*
 * Empty base class; extending it makes each entity type Serializable.
 */
package cn.rentebex.entity;

import java.io.Serializable;

public class BaseEntity  implements Serializable{
}
