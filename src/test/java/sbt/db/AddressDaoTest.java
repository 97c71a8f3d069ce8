/*
 * Inserts two contacts through a second Derby connection, lists them through AddressDao, deletes
 * them again and then checks their order and text. The DAO connects first, so the database and its
 * ADDRESS table exist before the plain connection opens.
 */
package sbt.db;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import sbt.TableEntry;

public class AddressDaoTest
{
	@Test
	public void listsContactsByLastNameWithIdAndMiddleName() throws Exception
	{
		AddressDao dao = new AddressDao();
		dao.connect();
		List<Integer> ids = new ArrayList<Integer>();
		// This URL has no create=true, so it relies on the earlier connect() having created the
		// database.
		try (Connection connection = DriverManager.getConnection("jdbc:derby:" + System.getProperty("user.dir") + "/addressdb");
				PreparedStatement insert = connection.prepareStatement("INSERT INTO ADDRESS (LASTNAME, FIRSTNAME, MIDDLENAME) VALUES (?, ?, ?)",
						Statement.RETURN_GENERATED_KEYS);
				PreparedStatement delete = connection.prepareStatement("DELETE FROM ADDRESS WHERE ID = ?"))
		{
			// The insert order is the reverse of the alphabetical order, so the result proves the
			// sorting by last name.
			for (String lastName : new String[] { "TestZed", "TestAbel" })
			{
				insert.setString(1, lastName);
				insert.setString(2, "Ann");
				insert.setString(3, "Marie");
				insert.executeUpdate();
				try (ResultSet keys = insert.getGeneratedKeys())
				{
					keys.next();
					ids.add(keys.getInt(1));
				}
			}
			List<String> shown = new ArrayList<String>();
			for (TableEntry entry : dao.getListEntries())
			{
				// Only this test's rows are kept, because the database persists and may hold other
				// contacts.
				if (ids.contains(entry.getId()))
				{
					shown.add(entry + " " + entry.getmName());
				}
			}
			// Rows are removed before the assertion, so a failing check leaves no test data
			// behind.
			for (int id : ids)
			{
				delete.setInt(1, id);
				delete.executeUpdate();
			}
			assertEquals(List.of("TestAbel, Ann : " + ids.get(1) + " Marie", "TestZed, Ann : " + ids.get(0) + " Marie"), shown);
		}
	}
}
