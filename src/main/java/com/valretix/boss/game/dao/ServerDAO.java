/*
 * Declares persistence operations for Server records: create, update, delete, lookup by id or
 * name, count and listing.
 */
package com.valretix.boss.game.dao;

import com.valretix.boss.game.model.Server;

import java.util.List;

public interface ServerDAO {
	public void saveNew(Server s);
	public void update(Server s);
	public void delete(Server s);
	public Server getById(long id);
	public Server getByName(String name);
	public long getCount();
	public List<Server> getServerList();
}
