/*
 * Stores a key and a string value in the T_Entity table, together with the time the value was
 * saved and how long it stays valid, all read and written through plain getters and setters.
 * ORMLite generates the id when a row is created.
 */
package com.galdarix.hairy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="T_Entity")
public class HREntity
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  @DatabaseField(generatedId=true, columnName="_id")
  private Long id;

  @DatabaseField(columnName="KEY")
  private String key;

  @DatabaseField(columnName="SAVED_TIME")
  private double saved_time;

  @DatabaseField(columnName="VALIDITY_DURATION")
  private double validity_duration;

  @DatabaseField(columnName="VALUE")
  private String value;

  public Long getId()
  {
    return this.id;
  }

  public String getKey()
  {
    return this.key;
  }

  public double getSaved_time()
  {
    return this.saved_time;
  }

  public double getValidity_duration()
  {
    return this.validity_duration;
  }

  public String getValue()
  {
    return this.value;
  }

  public void setId(Long id)
  {
    this.id = id;
  }

  public void setKey(String key)
  {
    this.key = key;
  }

  public void setSaved_time(double savedTime)
  {
    this.saved_time = savedTime;
  }

  public void setValidity_duration(double validityDuration)
  {
    this.validity_duration = validityDuration;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  @Override
  public String toString()
  {
    // end_date is not stored but computed here as saved_time plus validity_duration, added as
    // plain doubles with no unit conversion; for example, 1000.0 + 60.0 prints 1060.0.
    return "'key':" + this.key + "\n'value':" + this.value + "\n" + "'saved_time':" + this.saved_time + "\n" + "'validity_duration':" + this.validity_duration + "\n" + "'end_date':" + (this.saved_time + this.validity_duration);
  }
}
