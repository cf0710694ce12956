/*
 * Forwards each AnimalDao call unchanged to the DAO that AnimalDatabase.Companion.getInstance()
 * supplies through favouriteDao(). The database instance must therefore be obtainable when the
 * constructor runs.
 */
package data.repo;

import data.dao.AnimalDao;
import com.brinorio.animalsound.data.room.AnimalDatabase;
import app.model.SoundItem;

import java.util.List;

public final class AnimalRepository implements AnimalDao {
  /**
   * Public and not final, so other code can swap it after construction.
   */
  public AnimalDao dao;

  public AnimalRepository() {
    AnimalDatabase dbInstance = AnimalDatabase.Companion.getInstance();
    dao = dbInstance.favouriteDao();
  }

  @Override
  public long insert(SoundItem animal) {
    return this.dao.insert(animal);
  }

  @Override
  public List<SoundItem> getAll() {
    return this.dao.getAll();
  }

  @Override
  public SoundItem getById(String id) {
    return this.dao.getById(id);
  }

  @Override
  public void delete(String id) {
    this.dao.delete(id);
  }
}
