/*
 * Operations for storing, listing, finding and deleting SoundItem records by string id.
 */
package data.dao;

import app.model.SoundItem;

import java.util.List;

public interface AnimalDao {
  long insert(SoundItem animal);

  List<SoundItem> getAll();

  SoundItem getById(String id);

  void delete(String id);
}
