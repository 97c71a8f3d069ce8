/*
 * Checks how a contact entry built from last name, first name and id 7 renders as text and as a
 * name.
 */
package sbt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableEntryTest
{
	@Test
	public void showsLastNameFirstNameAndId()
	{
		TableEntry entry = new TableEntry("Smith", "Ann", "", "", "", "", 7, "", "", "", "", "", "", "", "", "", "");
		assertEquals("Smith, Ann : 7", entry.toString());
		assertEquals("Smith, Ann", entry.getName());
	}
}
